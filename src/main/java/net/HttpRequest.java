/*
 * Sends a GET request and returns the last run of allowed characters in the response body. Any
 * failure, or a body flagged as an error, gives an empty string.
 */
package net;

import android.logger.LoggerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpRequest {
	public static String fetch(String url, String content) {
		String answer = null;
	
		// A URL without an http or https prefix skips everything and returns null.
		if(url.startsWith("http://") || url.startsWith("https://")) { 
			// The content is appended raw as the query string, so the caller must encode it.
			if(content != null && content.length() > 0)
				url += "?" + content;				
			
			try {
				LoggerUtil.LOGD("[HTTPRequest]","URL: " + url);
				
				URL requestUrl = new URL(url);
				URLConnection connection = requestUrl.openConnection();
	
				StringBuffer html = new StringBuffer();
				// readLine drops line breaks, so the lines are joined with no separator.
				try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
					String line;
					while((line = in.readLine()) != null) {
					  html.append(line);
					}
				}
				
				LoggerUtil.LOGD("[HTTPRequest]","RESPONSE BEFORE: " + html.toString());
				// A character outside this set splits the body into runs. For example, "ok*done"
				// yields "ok" and "done", and "done" is returned.
				Pattern p  = Pattern.compile("([a-zA-Z0-9]|@|#|_|\\-|\\.|%|\\{|\\}|\\\\|:|\\+|\\||<|>|,|;|&|\\[|\\]|=|/|!|\\?|\"| |'|\\)|\\()*"); 
				Matcher m =	p.matcher(html.toString());
				
				// keep the last non-empty match
				while(m.find())	 {
					String serialized = m.group(0);				
					if(serialized.length() > 0)
						answer = serialized;
				}
				
			} catch (MalformedURLException ex) {
				ex.printStackTrace();
				answer = "";
				
			} catch (IOException ex) {
				ex.printStackTrace();
				answer = "";
			} catch (Exception ex) {
				ex.printStackTrace();
				answer = "";
			}
			
			//here we test for a server side error.
			if(isErrorResponse(answer)) {
				LoggerUtil.LOGE("[HTTPRequest]","ERROR: " + answer);
				answer = "";
			}
		}
		
		LoggerUtil.LOGD("[HTTPRequest]","RESPONSE: " + answer);
	
		return answer;
	}
	
	// a missing response counts as an error
	private static boolean isErrorResponse(String response) {
		// A null response, which covers a request with no non-empty run, is treated as an error
		// and becomes an empty string.
		boolean error = true;
	
		if(response != null)
			error = response.contains("execution time of");
		
		return error;
	}	
}
