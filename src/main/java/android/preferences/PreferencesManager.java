package android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gerencia o acesso às configurações.
 */
public class PreferencesManager {

   /** Nome do arquivo base usado para armazenar as configurações. */
   public final static String PREFS_FILE = "_preferences";
   
   /** Configuração: aba sendo utilizada. */
   private final static String PREFS_STRING_TAB = "current_tab";
   
   /** Configuração: tipo de controle. */
   private final static String PREFS_STRING_CONTROL_TYPE = "control_type";
   
   /** Configuração: tipo de tema em exibição pelos menus. */
   private final static String PREFS_STRING_THEME = "menu_theme";
   
   /** Configuração: tipo de ghost. */
   private final static String PREFS_STRING_GHOST_TYPE = "game_ghost_type";
   
   /** Configuração: dados do jogador. */
   private final static String PREFS_STRING_PLAYER_INFO = "player_info";
   
   /** Configuração: melhor colocação do jogador obtida nos modos de jogo. */
   private final static String PREFS_STRING_PLAYER_RANK = "player_rank";
   
   /** Configuração: recorde do jogador obtidos nos modos de jogo. */
   private final static String PREFS_STRING_PLAYER_RECORD = "player_record";
   
   /** Configuração: última data/hora que o primeiro banco de dados foi verificado. */
   private final static String PREFS_STRING_DATABASE1 = "last_database_check1";
   
   /** Configuração: última data/hora que o segundo banco de dados foi verificado. */
   private final static String PREFS_STRING_DATABASE2 = "last_database_check2";
   
   /** Configuração: identificador da instalação. */
   private final static String PREFS_STRING_INSTALLATION = "installation";
   
   /** Configuração: última data/hora que uma verificação de atualização ocorreu. */
   private final static String PREFS_STRING_UPDATE = "last_update_check";
   
   /** Configuração: máscara de ajuda. */
   private final static String PREFS_INTEGER_HELP_MASK = "help_mask";
   
   /** Configuração: quantidade vezes que o jogo foi iniciado. */
   private final static String PREFS_INTEGER_COUNT_STARTS = "count_starts";
   
   /** Configuração: último modo de jogo escolhido. */
   private final static String PREFS_INTEGER_MODE = "player_mode";
   
   /** Configuração: último carro escolhido. */
   private final static String PREFS_INTEGER_CAR = "player_car";
   
   /** Configuração: ultimo cenário selecionado. */
   private final static String PREFS_INTEGER_SCENARIO_SELECTED = "scenario_selected";
   
   /** Configuração: prazo para que um pagamento feito via aplicativo seja processado pela loja. */
   private final static String PREFS_INTEGER_PAYMENT_DUE = "payment_due";
   
   /** Configuração: velocidade de calibragem dos controles. */
   private final static String PREFS_INTEGER_SPEED = "game_speed";
   
   /** Configuração: sensibilidade de calibragem dos controles. */
   private final static String PREFS_INTEGER_TILT = "game_tilt";
   
   /** Configuração: quantidade de moedas utilizadas no easter egg. */
   private final static String PREFS_INTEGER_EASTEREGG_COINCOUNT = "easteregg_coincount";
   
   /** Configuração: interesse do usuário pelo aplicativo. */
   private final static String PREFS_FLOAT_INTEREST = "interest";
   
   /** Configuração: controla se deve exibir o aviso inicial. */
   private final static String PREFS_BOOLEAN_NOTICE = "initial_notice1";
   
   /** Configuração: controla se fog está ativado. */
   private final static String PREFS_BOOLEAN_FOG = "display_fog";
   
   /** Configuração: controla se as cores serão clássicas. */
   private final static String PREFS_BOOLEAN_THEME = "display_theme";
   
   /** Configuração: controla se paralax está ativado. */
   private final static String PREFS_BOOLEAN_PARALLAX = "display_parallax";
   
   /** Configuração: controla se as partículas serão apresentadas. */
   private final static String PREFS_BOOLEAN_PARTICLES = "display_particles";
   
   /** Configuração: controla se as transições no menu principal serão apresentadas. */
   private final static String PREFS_BOOLEAN_MENU_ANIMATED = "display_menu_animated";
   
   /** Configuração: controla se a bandeirada final será apresentada. */
   private final static String PREFS_BOOLEAN_FLAG = "game_flag";
   
   /** Configuração: controla se o modo prática estará habilitado. */
   private final static String PREFS_BOOLEAN_PRACTICE = "practice";
   
   /** Configuração: controla se o ghost será apresentado. */
   private final static String PREFS_BOOLEAN_GHOST = "game_ghost";
   
   /** Configuração: controla se o sons do jogo tocarão. */
   private final static String PREFS_BOOLEAN_SOUND = "game_sound";
   
   /** Configuração: controla se a música do jogo tocará. */
   private final static String PREFS_BOOLEAN_MUSIC = "game_music";
   
   /** Configuração: controla se a vibração do jogo estará ativa. */
   private final static String PREFS_BOOLEAN_VIBRATE = "game_vibrate";
   
   /** Configuração: controla a camada atualmente sobre elevada. */
   private final static String PREFS_BOOLEAN_LAYER = "display_layer";
   
   /** Configuração: controla se easter egg está ativado. */
   private final static String PREFS_BOOLEAN_EASTEREGG_UNLOCKALL = "easteregg_unlockall";
   
   /** Configuração: controla se o usuário deve ser lembrado a avaliar a aplicação. */
   private final static String PREFS_BOOLEAN_REMEMBER_TO_RATE = "remember_to_rate";
   
   /** Configuração: informações gerais da aplicação. */
   private static SharedPreferences systemSharedPreferences = null;
   
   /**
	 * Obtém o status de uma configuração.
	 * 
	 * @param context
	 *            contexto da aplicação
	 * 
	 * @param fileNamePrefix
	 * 			  nome base do arquivo de opções
	 * 
	 * @param key
	 *            chave de configuração utilizada para identificar o valor
	 *            desejado
	 * 
	 * @param defaultStatus
	 *            status padrão quando este não tiver sido definido
	 * 
	 * @return status selecionado
	 */
	private static boolean getConfigStatus(Context context, String fileNamePrefix, String key, boolean defaultStatus) {
		initPreferences(context, fileNamePrefix);
		// The default is returned only when the key is absent. If the key holds a value of another
		// type, SharedPreferences throws ClassCastException instead of falling back to the
		// default.
		return PreferencesManager.systemSharedPreferences.getBoolean(key, defaultStatus);
	}
	
	/**
	 * Define o status de uma configuração.
	 * 
	 * @param context
	 *            contexto da aplicação
	 * 
	 * @param fileNamePrefix
	 * 			  nome base do arquivo de opções
	 * 
	 * @param key
	 *            chave de configuração utilizada para identificar o valor
	 *            desejado
	 * 
	 * @param status
	 *            status do desejado
	 */
	private static void setConfigStatus(Context context, String fileNamePrefix, String key, boolean status) {
		// Each setter and getter starts by ensuring the cache, so any accessor may be the first
		// call made. All of them depend on the first-call rule described in initPreferences.
		PreferencesManager.initPreferences(context, fileNamePrefix);	    
		SharedPreferences.Editor prefsEditor = PreferencesManager.systemSharedPreferences.edit();
		prefsEditor.putBoolean(key, status);
		// commit() writes to storage on the calling thread before returning, so a read made right
		// after sees the new value. Its boolean result is not passed back to the caller. Every
		// setter in this class follows the same edit, put, commit sequence.
		prefsEditor.commit();
	}
   
   /**
    * Obtém o valor de uma configuração.
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @param key chave de configuração utilizada para identificar o valor desejado
    * 
    * @param defaultValue valor padrão quando este não tiver sido definido
    * 
    * @return valor selecionado
    */
   private static int getConfigValue(Context context, String fileNamePrefix, String key, int defaultValue) {
      PreferencesManager.initPreferences(context, fileNamePrefix);
      // The same rule applies to ints: the default covers a missing key, not a key stored with a
      // different type.
      return PreferencesManager.systemSharedPreferences.getInt(key, defaultValue);
   }
   
   /**
	 * Define o valor de uma configuração.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key chave de configuração utilizada para identificar o valor desejado
	 * 
	 * @param value valor do desejado
	 */
   private static void setConfigValue(Context context, String fileNamePrefix, String key, int value) {
      PreferencesManager.initPreferences(context, fileNamePrefix);	    
      SharedPreferences.Editor prefsEditor = PreferencesManager.systemSharedPreferences.edit();
      prefsEditor.putInt(key, value);
      prefsEditor.commit();
   }
   
   /**
    * Obtém o valor de uma configuração.
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @param key chave de configuração utilizada para identificar o valor desejado
    * 
    * @param defaultValue valor padrão quando este não tiver sido definido
    * 
    * @return valor selecionado
    */
   private static float getConfigFloat(Context context, String fileNamePrefix, String key, float defaultValue) {
      PreferencesManager.initPreferences(context, fileNamePrefix);
      // This is the float counterpart: the default is used only for a missing key. A key written
      // as float must not be read through the int or string helpers.
      return PreferencesManager.systemSharedPreferences.getFloat(key, defaultValue);
   }
   
   /**
	 * Define o valor de uma configuração.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key chave de configuração utilizada para identificar o valor desejado
	 * 
	 * @param value valor do desejado
	 */
   private static void setConfigFloat(Context context, String fileNamePrefix, String key, float value) {
      PreferencesManager.initPreferences(context, fileNamePrefix);	    
      SharedPreferences.Editor prefsEditor = PreferencesManager.systemSharedPreferences.edit();
      prefsEditor.putFloat(key, value);
      prefsEditor.commit();
   }
   
   /**
    * Obtém o valor de uma configuração.
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @param key chave de configuração utilizada para identificar o valor desejado
    * 
    * @param defaultValue valor padrão quando este não tiver sido definido
    * 
    * @return valor selecionado
    */
   private static String getConfigString(Context context, String fileNamePrefix, String key, String defaultValue) {
      PreferencesManager.initPreferences(context, fileNamePrefix);
      // Returns the stored text, or the given default when the key is absent. A null default would
      // be returned as null.
      return PreferencesManager.systemSharedPreferences.getString(key, defaultValue);
   }
   
   /**
	 * Define o valor de uma configuração.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key chave de configuração utilizada para identificar o valor desejado
	 * 
	 * @param value valor do desejado
	 */
   private static void setConfigString(Context context, String fileNamePrefix, String key, String value) {
      PreferencesManager.initPreferences(context, fileNamePrefix);	    
      SharedPreferences.Editor prefsEditor = PreferencesManager.systemSharedPreferences.edit();
      // In SharedPreferences, putting a null string removes the entry. After that, the next read
      // returns the getter's default rather than null.
      prefsEditor.putString(key, value);
      prefsEditor.commit();
   }
	
	/**
	 * Obtém a aba atualmente ativa.
	 *            
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return aba ativa atualmente
	 */
   public static String getCurrentTab(Context context, String fileNamePrefix) {
      // The tab is kept as text and reads "1" until one is stored.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_TAB, "1");
   }
   
   /**
	 * Define a aba atualmente ativa.
	 *            
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param value identificador da aba ativa atualmente
	 */
   public static void setCurrentTab(Context context, String fileNamePrefix, String value) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_TAB, value);
   }
   
   /**
	 * Obtém o tipo de tema a ser utilizado pelo aplicativo.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return tema atualmente
	 */
   public static String getMenuTheme(Context context, String fileNamePrefix) {
	  return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_THEME, "1");
   }

   /**
	 * Define o tipo de tema a ser utilizado pelo aplicativo.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param value identificador do tema
	 */
   public static void setMenuTheme(Context context, String fileNamePrefix, String value) {
	  PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_THEME, value);
   }
   
   /**
	 * Obtém o tipo de ghost atualmente ativa.
	 *            
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return ghost ativa atualmente
	 */
   public static String getGhostType(Context context, String fileNamePrefix) {
      // The ghost type is text and reads "3" until stored. It is kept apart from the on/off flag,
      // which lives under "game_ghost".
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_GHOST_TYPE, "3");
   }
   
   /**
	 * Define o tipo de ghost a ser utilizado pelo aplicativo.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param value identificador do tipo de ghost
	 */
   public static void setGhostType(Context context, String fileNamePrefix, String value) {
	  PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_GHOST_TYPE, value);
   }
	
   /**
	 * Obtém o tipo de controle atualmente ativo.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return tipo de controle atualmente ativo
	 */
   public static String getControlType(Context context, String fileNamePrefix) {
      // The control type is text and reads "1" until stored. Callers compare strings, not ints.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_CONTROL_TYPE, "1");
   }
   
   /**
	 * Define o tipo de controle atualmente ativo.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param value identificador do controle ativo atualmente
	 */
   public static void setControlType(Context context, String fileNamePrefix, String value) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_CONTROL_TYPE, value);
   }
   
   /**
	 * Obtém a identificação atual do jogador.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return string contendo a identificação do jogador
	 */
   public static String getPlayerInfo(Context context, String fileNamePrefix) {
      // Returns an empty string when no player info has been stored. Storing null removes the
      // entry, so the next read returns the empty string again.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_INFO, "");
   }
   
   /**
	 * Define a identificação atual do jogador.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param value string contendo a identificação do jogador
	 */
   public static void setPlayerInfo(Context context, String fileNamePrefix, String value) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_INFO, value);
   }
   
   /**
	 * Obtém a melhor posição do jogador para uma fase determinada.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key identificação do desafio
	 * 
	 * @return melhor colocação do jogador em um desafio
	 */
   public static String getPlayerRank(Context context, String fileNamePrefix, String key) {
      // The rank key is "player_rank" followed directly by the challenge key, with no separator:
      // key "7" gives "player_rank7". A null key becomes "player_ranknull" through string
      // concatenation. An empty key reads the plain "player_rank" entry.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_RANK + key, "");
   }
   
   /**
	 * Define a melhor posição do jogador para uma fase determinada.
	 * 
	 * @param context					  contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key identificação do desafio
	 * 
	 * @param rank melhor posição a ser definida
	 */
   public static void setPlayerRank(Context context, String fileNamePrefix, String key, String rank) {
      // This must be built from the same key string that getPlayerRank uses. The rank is kept as
      // text, unlike the record, which is an int under its own "player_record" prefix.
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_RANK + key, rank);
   }
   
   /**
	 * Obtém o recorde do jogador para uma fase determinada.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key identificação desafio
	 * 
	 * @return recorde do jogador em um desafio
	 */
   public static int getPlayerRecord(Context context, String fileNamePrefix, String key) {
      // The record key is built the same way: key "7" gives "player_record7". The result is 0 for
      // a challenge with no record, so a stored 0 looks the same as no record at all.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_RECORD + key, 0);
   }
   
   /**
	 * Define o recorde do jogador para uma fase determinada.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param key identificação do desafio
	 * 
	 * @param record recorde a ser definido
	 */
   public static void setPlayerRecord(Context context, String fileNamePrefix, String key, int record) {
      // This overwrites the stored record unconditionally. Any check that the new value beats the
      // old one has to happen before this call.
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_STRING_PLAYER_RECORD + key, record);
   }
   
   /**
	 * Obtém a data/hora da última verificação do primeiro banco de dados.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return data/hora da última verificação
	 */
   public static String getDatabaseCheck1(Context context, String fileNamePrefix) {
      // The check time is kept as text and reads "0" until the first check is stored. Code parsing
      // it must accept "0" on a fresh install.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_DATABASE1, "0");
   }
   
   /**
	 * Define a data/hora da última verificação do primeiro banco de dados.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param databaseCheck data/hora da verificação
	 */
   public static void setDatabaseCheck1(Context context, String fileNamePrefix, String databaseCheck) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_DATABASE1, databaseCheck);
   }
   
   /**
	 * Obtém a data/hora da última verificação do segundo banco de dados.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return data/hora da última verificação
	 */
   public static String getDatabaseCheck2(Context context, String fileNamePrefix) {
      // The second check time has its own key and its own "0" default. Updating one check never
      // touches the other.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_DATABASE2, "0");
   }
   
   /**
	 * Define a data/hora da última verificação do segundo banco de dados.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param databaseCheck data/hora da verificação
	 */
   public static void setDatabaseCheck2(Context context, String fileNamePrefix, String databaseCheck) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_DATABASE2, databaseCheck);
   }
   
   /**
	 * Obtém a máscara de ajuda.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return máscara de ajuda
	 */
   public static int getHelpMask(Context context, String fileNamePrefix) {
      // Returns 0 until a mask has been stored, meaning no bit is set on a fresh install.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_HELP_MASK, 0);
   }
   
   /**
	 * Define a máscara de ajuda.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param helpMask máscara de ajuda
	 */
   public static void setHelpMask(Context context, String fileNamePrefix, int helpMask) {
      // This replaces the whole mask. To change one bit, read the mask, combine it, and write the
      // result back. For example, a stored 0b0101 with bit 1 added must be written as 0b0111, or
      // the other bits are lost.
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_HELP_MASK, helpMask);
   }
   
   /**
	 * Obtém o ID da instalação realizada.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return ID da instalação
	 */
   public static String getInstallationID(Context context, String fileNamePrefix) {
      // Returns an empty string until an ID is stored, so an empty result cannot be told apart
      // from an explicitly stored empty ID.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_INSTALLATION, "");
   }
   
   /**
	 * Define o ID da instalação realizada.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param installation ID da instalação
	 */
   public static void setInstallationID(Context context, String fileNamePrefix, String installation) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_INSTALLATION, installation);
   }
   
   /**
	 * Obtém a quantidade de vezes que o jogo foi iniciado.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return quantidade de vezes que o jogo foi iniciado
	 */
   public static int getStartCount(Context context, String fileNamePrefix) {
      // Returns 0 before the first count is stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_COUNT_STARTS, 0);
   }
   
   /**
	 * Define a quantidade de vezes que o jogo foi iniciado.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param startCount quantidade de vezes que o jogo foi iniciado
	 */
   public static void setStartCount(Context context, String fileNamePrefix, int startCount) {
      // Stores the count exactly as given. Counting a start is a read followed by a write: reading
      // 4 means writing 5.
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_COUNT_STARTS, startCount);
   }
   
   /**
	 * Obtém a data/hora da última verificação de atualização do app.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return data/hora da última verificação
	 */
   public static String getUpdateCheck(Context context, String fileNamePrefix) {
      // The update check time is also text, reading "0" until a check has been stored.
      return PreferencesManager.getConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_UPDATE, "0");
   }
   
   /**
	 * Define a data/hora da última verificação de atualização do app.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param updateCheck data/hora da verificação
	 */
   public static void setUpdateCheck(Context context, String fileNamePrefix, String updateCheck) {
      PreferencesManager.setConfigString(context, fileNamePrefix, PreferencesManager.PREFS_STRING_UPDATE, updateCheck);
   }
   
   /**
	 * Obtém o identificador do último modo de jogo escolhido.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return identificador do modo
	 */
   public static int getPlayerMode(Context context, String fileNamePrefix) {
      // Returns -1 until a mode has been stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_MODE, -1);
   }
   
   /**
	 * Define o identificador do último modo de jogo escolhido.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param mode modo a ser definido
	 */
   public static void setPlayerMode(Context context, String fileNamePrefix, int mode) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_MODE, mode);
   }
   
   /**
	 * Obtém o identificador do último carro escolhido.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return identificador do carro
	 */
   public static int getPlayerCar(Context context, String fileNamePrefix) {
      // Like the mode, this returns -1 until a car has been stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_CAR, -1);
   }
   
   /**
	 * Define o identificador do último carro escolhido.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param car carro a ser definido
	 */
   public static void setPlayerCar(Context context, String fileNamePrefix, int car) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_CAR, car);
   }
   
   /**
	 * Obtém o identificador do último cenário selecionado.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return cenário selecionado
	 */
   public static int getScenarioSelected(Context context, String fileNamePrefix) {
      // Unlike mode and car, the scenario falls back to 5 rather than -1. A fresh install
      // therefore already reports a selected scenario.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_SCENARIO_SELECTED, 5);
   }
   
   /**
	 * Define o identificador do último cenário selecionado.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param scenario cenário a ser definido
	 */
   public static void setScenarioSelected(Context context, String fileNamePrefix, int scenario) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_SCENARIO_SELECTED, scenario);
   }
   
   /**
    * Obtém o prazo necessário para que um pagamento seja processado pela loja.
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @return prazo do pagamento
    */
   public static int getPaymentDue(Context context, String fileNamePrefix) {
      // Returns 0 until a due value has been stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_PAYMENT_DUE, 0);
   }
   
   /**
    * Define o prazo necessário para que um pagamento seja processado pela loja.
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @param paymentDue prazo para o pagamento ser processado
    */
   public static void setPaymentDue(Context context, String fileNamePrefix, int paymentDue) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_PAYMENT_DUE, paymentDue);
   }
   
   /**
	 * Obtém o valor de calibragem da velocidade dos controles.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return valor da calibragem
	 */
   public static int getCalibrationSpeed(Context context, String fileNamePrefix) {
      // Returns 3 until a speed calibration is stored. Speed and tilt live under separate keys, so
      // changing one leaves the other untouched.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_SPEED, 3);
   }
   
   /**
	 * Define o valor de calibragem da velocidade dos controles.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param speed valor da calibragem
	 */
   public static void setCalibrationSpeed(Context context, String fileNamePrefix, int speed) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_SPEED, speed);
   }
   
   /**
	 * Obtém o valor de calibragem da inclinação dos controles.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return valor da calibragem
	 */
   public static int getCalibrationTilt(Context context, String fileNamePrefix) {
      // Returns 20 until a tilt calibration is stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_TILT, 20);
   }
   
   /**
 	 * Define o valor de calibragem da inclinação dos controles.
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param tilt valor da calibragem
 	 */
   public static void setCalibrationTilt(Context context, String fileNamePrefix, int tilt) {
	  PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_TILT, tilt);
   }
   
   /**
	 * Obtém a quantidade atual de moedas no easter_egg.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return quantidade de moedas
	 */
   public static int getEasterEggCoinCount(Context context, String fileNamePrefix) {
      // Returns 0 coins until a count has been stored.
      return PreferencesManager.getConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_EASTEREGG_COINCOUNT, 0);
   }
   
   /**
	 * Define a quantidade de moedas utilizada pelo easter_egg.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param count quantidade de moedas a ser utilizada
	 */
   public static void setEasterEggCoinCount(Context context, String fileNamePrefix, int count) {
      PreferencesManager.setConfigValue(context, fileNamePrefix, PreferencesManager.PREFS_INTEGER_EASTEREGG_COINCOUNT, count);
   } 
   
   /**
	 * Obtém o nível de interesse do usuário pelo app.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return nível de interesse
	 */
   public static float getInterest(Context context, String fileNamePrefix) {
      // This is the only float setting in the class. It reads 0.6f until first stored, and must be
      // written through setInterest so the stored type stays float.
      return PreferencesManager.getConfigFloat(context, fileNamePrefix, PreferencesManager.PREFS_FLOAT_INTEREST, 0.6f);
   }
   
   /**
	 * Define o nível de interesse do usuário pelo app.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param interest nível de interesse do usuário
	 */
   public static void setInterest(Context context, String fileNamePrefix, float interest) {
	  // Stored as a float. Reading the same key through the int or string helpers would throw.
	  PreferencesManager.setConfigFloat(context, fileNamePrefix, PreferencesManager.PREFS_FLOAT_INTEREST, interest);
   }
   
   /**
	 * Obtém o status informando se o aviso inicial deve ser exibido
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status da exibição do aviso inicial
	 */
   public static boolean isNoticeEnabled(Context context, String fileNamePrefix) {
       // A fresh install reads false here, so the notice stays off until true has been stored
       // under "initial_notice1".
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_NOTICE, false);
   }
   
   /**
	 * Define o status informando se o aviso inicial deve ser exibido
	 * 
	 * @param context				  contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status da exibição do aviso inicial
	 */
   public static void setNoticeStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_NOTICE, status);
   }
   
   /**
	 * Obtém o status informando se a adaptação das cores para o tema clássico do android.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status informando se deve adaptar as cores para o tema clássico do android
	 */
   public static boolean isClassicThemeEnabled(Context context, String fileNamePrefix) {
      return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_THEME, false);
   }
   
   /**
	 * Define se a adaptação das cores devem utilizar o tema clássico do android.
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status da adaptação para o tema clássico
	 */
   public static void setClassicThemeStatus(Context context, String fileNamePrefix, boolean status) {
      PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_THEME, status);
   }
   
   /**
    * Obtém o status informando se exibir a exibição da opção do fog
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @return status da exibição do fog
    */
   public static boolean isFogEnabled(Context context, String fileNamePrefix) {
       // Fog defaults to true. Particles, menu transitions, practice, layer, ghost, sound, music,
       // vibration and the rate reminder also read true until a value is stored.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_FOG, true);
   }
   
   /**
    * Define o status informando se exibir a exibição da opção do fog
    * 
    * @param context contexto da aplicação
    * 
    * @param fileNamePrefix nome base do arquivo de opções
    * 
    * @param status status da exibição do fog
    */
   public static void setFogStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_FOG, status);
   }
   
   /**
	 * Obtém o status informando se exibir a exibição da opção do parallax
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status da exibição do parallax
	 */
   public static boolean isParallaxEnabled(Context context, String fileNamePrefix) {
       // Parallax defaults to false. The flag, unlock-all and notice settings also read false
       // until a value is stored.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PARALLAX, false);
   }
   
   /**
	 * Define o status informando se exibir a exibição da opção do parallax
	 * 
	 * @param context				  contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status da exibição do parallax
	 */
   public static void setParallaxStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PARALLAX, status);
   }
   
   /**
	 * Obtém o status informando se as partículas devem ser exibidas
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status da exibição das partículas
	 */
   public static boolean areParticlesEnabled(Context context, String fileNamePrefix) {
       // Particles read true on a fresh install, so a stored false is the only way to hide them.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PARTICLES, true);
   }
   
   /**
	 * Define o status informando se as partículas devem ser exibidas
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status da exibição das partículas
	 */
   public static void setParticlesStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PARTICLES, status);
   }
   
   
   /**
	 * Obtém o status informando se as transições do menu devem ser exibidas
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status da exibição das transições do menu
	 */
   public static boolean isMenuAnimatedEnabled(Context context, String fileNamePrefix) {
       // Menu transitions read true until turned off.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_MENU_ANIMATED, true);
   }
   
   /**
	 * Define o status informando se as transições do menu devem ser exibidas
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status da exibição das transições do menu
	 */
   public static void setMenuAnimatedStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_MENU_ANIMATED, status);
   }
   
   /**
	 * Obtém o status informando se o estado também deve ser aplicado à aba "Prática"
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando a aplicação à aba "Prática"
	 */
   public static boolean isPracticeEnabled(Context context, String fileNamePrefix) {
       // Practice reads true until a value is stored.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PRACTICE, true);
   }
   
   /**
	 * Define o status informando se o estado também deve ser aplicado à aba "Prática"
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status indicando a aplicação à aba "Prática"
	 */
   public static void setPracticeStatus(Context context, String fileNamePrefix, boolean status) {
       PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_PRACTICE, status);
   }
   
   /**
	 * Obtém o status informando se deve exibir a bandeiradas finais
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando a exibição das bandeiradas finais
	 */
   public static boolean isFlagEnabled(Context context, String fileNamePrefix) {
       // The final flag reads false, so it is shown only after true has been stored.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_FLAG, false);
   }
   
   /**
 	 * Define o status informando se deve exibir a bandeiradas finais
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando a exibição das bandeiradas finais
 	 */
   public static void setFlagStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_FLAG, status);
   }
   
   /**
	 * Obtém o status informando se a camada do mapa estará sobre elevada
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando a camada do mapa sobre elevada está ativa
	 */
   public static boolean isLayerEnabled(Context context, String fileNamePrefix) {
       // The layer setting reads true until turned off.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_LAYER, true);
   }
   
   /**
 	 * Define o status informando se a camada do mapa estará sobre elevada
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando a camada do mapa sobre elevada está ativa
 	 */
   public static void setLayerStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_LAYER, status);
   }
   
   /**
	 * Obtém o status informando se o easter egg está ativo
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o easter egg está ativo
	 */
   public static boolean isEasterEggUnlockAll(Context context, String fileNamePrefix) {
       // Unlock-all reads false until true has been stored under "easteregg_unlockall".
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_EASTEREGG_UNLOCKALL, false);
   }
   
   /**
 	 * Define o status informando se o easter egg está ativo
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando se o easter egg está ativo
 	 */
   public static void setEasterEggUnlockAll(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_EASTEREGG_UNLOCKALL, status);
   }
   
   /**
	 * Obtém o status informando se o ghost deve ser apresentado na tela
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o ghost deve ser apresentado na tela
	 */
   public static boolean isGhostEnabled(Context context, String fileNamePrefix) {
       // The ghost display flag defaults to true. It is independent of the ghost type string
       // above.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_GHOST, true);
   }
   
   /**
 	 * Define o status informando se o ghost deve ser apresentado na tela
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando se o ghost deve ser apresentado na tela
 	 */
   public static void setGhostStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_GHOST, status);
   }
   
   /**
	 * Obtém o status informando se o jogador utilizará sons
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o jogador utilizará sons
	 */
   public static boolean isSoundEnabled(Context context, String fileNamePrefix) {
       // Sound reads true until turned off. It is stored separately from music, so each can be
       // switched alone.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_SOUND, true);
   }
   
   /**
 	 * Define o status informando se o jogador utilizará sons
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando se o jogador utilizará sons
 	 */
   public static void setSoundStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_SOUND, status);
   }
   
   /**
	 * Obtém o status informando se o jogador utilizará música nos menus e na tela de jogo
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o jogador utilizará músicas
	 */
   public static boolean isMusicEnabled(Context context, String fileNamePrefix) {
       // Music reads true and is independent of the sound flag.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_MUSIC, true);
   }
   
   /**
 	 * Define o status informando se o jogador utilizará músicas nos menus e na tela de jogo
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando se o jogador utilizará músicas
 	 */
   public static void setMusicStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_MUSIC, status);
   }
   
   /**
	 * Obtém o status informando se o jogador utilizará vibração
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o jogador utilizará vibração
	 */
   public static boolean isVibrateEnabled(Context context, String fileNamePrefix) {
       // Vibration reads true until a value is stored.
       return PreferencesManager.getConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_VIBRATE, true);
   }
   
   /**
 	 * Define o status informando se o jogador utilizará vibração
 	 * 
 	 * @param context contexto da aplicação
 	 * 
 	 * @param fileNamePrefix nome base do arquivo de opções
 	 * 
 	 * @param status status indicando se o jogador utilizará vibração
 	 */
   public static void setVibrateStatus(Context context, String fileNamePrefix, boolean status) {
	   PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_VIBRATE, status);
   }
   
	/**
	 * Obtém o status informando que o usuário deve ser lembrado a avaliar o aplicativo
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return status indicando se o usuário deve ser lembrado a avaliar o aplicativo
	 */
	public static boolean isRememberToRate(Context context,
			String fileNamePrefix) {
		// The reminder reads true on a fresh install. It stays on until false has been stored.
		return PreferencesManager.getConfigStatus(context, fileNamePrefix,
				PreferencesManager.PREFS_BOOLEAN_REMEMBER_TO_RATE, true);
	}
	
	/**
	 * Define o status informando que o usuário deve ser lembrado a avaliar o aplicativo
	 * 
	 * @param context contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @param status status indicando se o usuário deve ser lembrado a avaliar o aplicativo
	 */
	public static void setRememberToRate(Context context, String fileNamePrefix, boolean status) {
		// Storing false here is the only thing that makes isRememberToRate return false.
		PreferencesManager.setConfigStatus(context, fileNamePrefix, PreferencesManager.PREFS_BOOLEAN_REMEMBER_TO_RATE, status);
	}

   /**
	 * Inicializa os dados de preferências.
	 * 
	 * @param context
	 *            contexto da aplicação
	 * 
	 * @param fileNamePrefix nome base do arquivo de opções
	 * 
	 * @return true se a inicialização foi bem sucedida
	 */
   public static boolean initPreferences(Context context, String fileNamePrefix) {
	   // The lookup only runs while the cache is null. This means the context must be non-null on
	   // the first call of any accessor in this class, and after that it is never read. Passing a
	   // different prefix later does not switch files.
	   if (PreferencesManager.systemSharedPreferences == null) {
		   // The file name is the prefix followed by "_preferences", so a prefix of "game" opens
		   // "game_preferences". The result is kept in a static
		   // field for the rest of the process, so the prefix and context given on any later call
		   // are ignored. Every accessor keeps using whichever file the first caller opened.
		   PreferencesManager.systemSharedPreferences = context.getSharedPreferences(fileNamePrefix + PreferencesManager.PREFS_FILE, Context.MODE_PRIVATE);
	   }
       // This always returns true, whether the preferences were opened now or earlier, so the
       // result carries no information for the caller.
       return true;
   }
}
