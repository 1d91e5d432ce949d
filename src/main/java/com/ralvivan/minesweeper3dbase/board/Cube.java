/*
 * Models one board cell as a cube with up to six playable faces, and draws it with the OpenGL ES
 * 1.x fixed pipeline. loadBuffers must run once with a live GL context before any draw, because it
 * fills the static vertex, texture-coordinate, index and texture-id data that every instance
 * shares. Each instance keeps five parallel six-slot arrays indexed by face: states, images,
 * dirty, flagged and revealed. Game actions such as reveal, toggleFlag and recountRevealed change
 * these arrays and also update static counters on GameFragment. For touch picking, draw paints
 * each face in a colour that encodes cell and face, and cellFromColor and faceFromColor turn a
 * read-back colour into those numbers.
 */
package com.ralvivan.minesweeper3dbase.board;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Cube {
   /**
    * Face indices into the per-face arrays. The solid and picking quads in faceBuffers use the
    * same order, so the face number decoded from a picking colour is one of these values.
    */
   private static final int FACE_TOP = 0;
   private static final int FACE_LEFT = 1;
   private static final int FACE_BOTTOM = 2;
   private static final int FACE_RIGHT = 3;
   private static final int FACE_FRONT = 4;
   private static final int FACE_BACK = 5;

   /**
    * Indices into textureIds. The states and images arrays hold such indices, and states also
    * holds -1 for a face this cube does not have.
    */
   private static final int TEXTURE_FACE = 13;
   private static final int TEXTURE_QUESTION = 14;
   private static final int TEXTURE_QUESTIONARMED = 15;
   private static final int TEXTURE_FACEPRESSED = 16;
   private static final int TEXTURE_FLAG = 17;
   private static final int TEXTURE_FLAGPRESSED = 18;
   private static final int TEXTURE_X = 19;

   /**
    * Cell number for this cube. It is encoded into the red and blue channels during the picking
    * pass.
    */
   private int cellIndex = 0;
   /**
    * Per face, the texture index shown once the face is revealed, or -1 if the face is absent.
    * Every method that reads it either checks for -1 or guards through isActive-style tests.
    */
   private int[] states = null;
   /**
    * Per face, the icon shown while the face is unrevealed: the plain face, its pressed variant, a
    * flag, a pressed flag, or the X that recountRevealed sets.
    */
   private int[] images = null;
   /**
    * Set while a face shows a pressed image, and cleared by releasePressed and clearPressed.
    */
   private boolean[] dirty = null;
   private boolean[] flagged = null;
   private boolean[] revealed = null;
   /**
    * Geometry shared by every cube and filled by loadBuffers; until then these fields are null and
    * draw cannot run.
    */
   private static FloatBuffer topVertices;
   private static FloatBuffer bottomVertices;
   private static FloatBuffer leftVertices;
   private static FloatBuffer rightVertices;
   private static FloatBuffer frontVertices;
   private static FloatBuffer backVertices;
   private static FloatBuffer texCoords;
   private static ShortBuffer indexBuffer;
   private static int[] textureIds;
   private static FloatBuffer[] faceBuffers;

   /**
    * Two triangles, (0,1,3) and (0,3,2), cover each four-corner face quad. The corners run
    * bottom-left, bottom-right, top-left, top-right, so they cannot be drawn as a fan.
    */
   private static final short[] indexData = {0, 1, 3, 0, 3, 2};
   /**
    * Four x,y,z corners per face on a cube spanning -1..1. For example, every corner of the top
    * face has y = 1.
    */
   private static final float[] topVertexData = {(-1f), 1f, 1f, 1f, 1f, 1f, (-1f), 1f, (-1f), 1f, 1f, (-1f)};
   private static final float[] leftVertexData = {(-1f), (-1f), (-1f), (-1f), (-1f), 1f, (-1f), 1f, (-1f), (-1f), 1f, 1f};
   private static final float[] bottomVertexData = {(-1f), (-1f), (-1f), 1f, (-1f), (-1f), (-1f), (-1f), 1f, 1f, (-1f), 1f};
   private static final float[] rightVertexData = {1f, (-1f), 1f, 1f, (-1f), (-1f), 1f, 1f, 1f, 1f, 1f, (-1f)};
   private static final float[] frontVertexData = {(-1f), (-1f), 1f, 1f, (-1f), 1f, (-1f), 1f, 1f, 1f, 1f, 1f};
   private static final float[] backVertexData = {1f, (-1f), (-1f), (-1f), (-1f), (-1f), 1f, 1f, (-1f), (-1f), 1f, (-1f)};

   // Cube face vertices (each face = 4 vertices × 3 coords)
   // Order: top, left, bottom, right, front, back
   
   private static final float[] texCoordData = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};


   /**
    * Static loop counters, so they are shared by all Cube instances; each method resets its own
    * counter at the start of its loop.
    */
   private static int initIndex; private static int uploadIndex; private static int resetIndex; private static int drawIndex; private static int updateIndex; private static int clearIndex;

   
   /**
    * Every face starts absent (-1), then only the faces flagged true become playable with the
    * plain face texture. Images start as the plain face for all six faces, absent ones included.
    */
   public Cube(int cell, boolean hasTop, boolean hasLeft, boolean hasBottom, boolean hasRight, boolean hasFront, boolean hasBack) {
       this.cellIndex = cell;
       states = new int[6]; 
       images = new int[6]; 
       dirty = new boolean[6];
       flagged = new boolean[6];
       revealed = new boolean[6];
       
       for(initIndex = 0; initIndex < 6; initIndex++) { 
           states[initIndex] = -1;
           images[initIndex] = TEXTURE_FACE;
           dirty[initIndex] = false;
           flagged[initIndex] = false;
           revealed[initIndex] = false;
       }
      if(hasTop) {states[FACE_TOP] = TEXTURE_FACE;  }
      if(hasLeft) {states[FACE_LEFT] = TEXTURE_FACE;  }
      if(hasBottom) {states[FACE_BOTTOM] = TEXTURE_FACE;  }
      if(hasRight) {states[FACE_RIGHT] = TEXTURE_FACE;  }
      if(hasFront) {states[FACE_FRONT] = TEXTURE_FACE;  }
      if(hasBack) {states[FACE_BACK] = TEXTURE_FACE;  }
   }
   
       
   /**
    * Each array is copied into a direct buffer in native byte order, because GL reads it outside
    * the Java heap. Position is reset to 0 after put so GL reads from the first element. Sizes are
    * element count times 4 bytes for floats, or 2 bytes for shorts.
    */
   public static void loadBuffers(GL10 gl, Context context) {
       ByteBuffer topVertexByteBuffer = ByteBuffer.allocateDirect(topVertexData.length * 4);
       topVertexByteBuffer.order(ByteOrder.nativeOrder());
       topVertices = topVertexByteBuffer.asFloatBuffer();
       topVertices.put(topVertexData);
       topVertices.position(0);
       
       ByteBuffer leftVertexByteBuffer = ByteBuffer.allocateDirect(leftVertexData.length * 4);
       leftVertexByteBuffer.order(ByteOrder.nativeOrder());
       leftVertices = leftVertexByteBuffer.asFloatBuffer();
       leftVertices.put(leftVertexData);
       leftVertices.position(0);
       
       ByteBuffer bottomVertexByteBuffer = ByteBuffer.allocateDirect(bottomVertexData.length * 4);
       bottomVertexByteBuffer.order(ByteOrder.nativeOrder());
       bottomVertices = bottomVertexByteBuffer.asFloatBuffer();
       bottomVertices.put(bottomVertexData);
       bottomVertices.position(0);
       
       ByteBuffer rightVertexByteBuffer = ByteBuffer.allocateDirect(rightVertexData.length * 4);
       rightVertexByteBuffer.order(ByteOrder.nativeOrder());
       rightVertices = rightVertexByteBuffer.asFloatBuffer();
       rightVertices.put(rightVertexData);
       rightVertices.position(0);
       
       ByteBuffer frontVertexByteBuffer = ByteBuffer.allocateDirect(frontVertexData.length * 4);
       frontVertexByteBuffer.order(ByteOrder.nativeOrder());
       frontVertices = frontVertexByteBuffer.asFloatBuffer();
       frontVertices.put(frontVertexData);
       frontVertices.position(0);
       
       ByteBuffer backVertexByteBuffer = ByteBuffer.allocateDirect(backVertexData.length * 4);
       backVertexByteBuffer.order(ByteOrder.nativeOrder());
       backVertices = backVertexByteBuffer.asFloatBuffer();
       backVertices.put(backVertexData);
       backVertices.position(0);


       // Untextured face quads, drawn with a solid colour
       float[][] solidFaceVertexData = {{1f, 1f, -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f, 1f, 1f}, {-1f, 1f, 1f, -1f, 1f, -1f, -1f, -1f, -1f, -1f, -1f, 1f}, {1f, -1f, 1f, -1f, -1f, 1f, -1f, -1f, -1f, 1f, -1f, -1f}, {1f, 1f, -1f, 1f, 1f, 1f, 1f, -1f, 1f, 1f, -1f, -1f}, {1f, 1f, 1f, -1f, 1f, 1f, -1f, -1f, 1f, 1f, -1f, 1f}, {1f, -1f, -1f, -1f, -1f, -1f, -1f, 1f, -1f, 1f, 1f, -1f}};
       // One solid quad per face, in FACE_* order, drawn as a four-vertex fan by both the red body
       // pass and the picking pass.
       faceBuffers = new FloatBuffer[6];
       for(uploadIndex = 0; uploadIndex < 6; uploadIndex++) {
          ByteBuffer faceByteBuffer = ByteBuffer.allocateDirect(solidFaceVertexData[uploadIndex].length * 4);
          faceByteBuffer.order(ByteOrder.nativeOrder());
          faceBuffers[uploadIndex] = faceByteBuffer.asFloatBuffer();
          faceBuffers[uploadIndex].put(solidFaceVertexData[uploadIndex]);
          faceBuffers[uploadIndex].position(0);
       }


       // All faces are drawn from the start of this buffer, so only its first four pairs are read:
       // (0,0), (0,1), (1,0) and (1,1) for corners 0 to 3.
       ByteBuffer txCByteBuffer = ByteBuffer.allocateDirect(texCoordData.length * 4);
       txCByteBuffer.order(ByteOrder.nativeOrder());
       texCoords = txCByteBuffer.asFloatBuffer();
       texCoords.put(texCoordData);
       texCoords.position(0);
       

       // Texture ids are indexed by the TEXTURE_* constants and by the values stored in states.
       textureIds = TextureLoader.loadFaceTextures(gl, context);
       
       ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indexData.length * 2);
       indexByteBuffer.order(ByteOrder.nativeOrder());
       indexBuffer = indexByteBuffer.asShortBuffer();
       indexBuffer.put(indexData);
       indexBuffer.position(0);
   }
   
   /**
    * Inverts the green value written by the picking pass, where face n gets about n*16 out of 255.
    * For example, face 3 reads back as roughly 48, and 48/16 gives 3.
    */
   public static int faceFromColor(int red, int green, int blue, int alpha) {
       // Math.round rounds halves up, so green=40 (2.5) gives 3 and green=24 (1.5) gives 2.
       return Math.round(green/(16f));
   }
   
   /**
    * Returns every pressed image to its unpressed form and clears dirty for all six faces,
    * whatever face was pressed.
    */
   public void clearPressed() {
      for(clearIndex = 0; clearIndex < 6; clearIndex++) {
          if(images[clearIndex]==TEXTURE_FACEPRESSED) {images[clearIndex]=TEXTURE_FACE;} 
            else if(images[clearIndex] == TEXTURE_FLAGPRESSED) {images[clearIndex]=TEXTURE_FLAG;}
          dirty[clearIndex]=false;          
      }
   }
   
   /**
    * A revealed face shows the texture for its state, and a hidden face shows its image. An index
    * outside 0..5 falls back to the plain face texture.
    */
   public int getTexture(int face) {
      if (face >= 0 && face < states.length) {
          if(revealed[face]) {return textureIds[states[face]];} else {return textureIds[images[face]];} //show face icon when necessary
      }
      return textureIds[TEXTURE_FACE]; //show blank face on errors
   }
   
   /**
    * True only for an index in 0..5 whose face exists on this cube.
    */
   public boolean isActive(int face) {
      return (face >= 0 && face < states.length && states[face] != -1);
   }
   
   /**
    * Absent or out-of-range faces report false instead of reading the flag array.
    */
   public boolean isFlagged(int face) {
       if(face >= 0 && face < states.length && states[face] != -1) {
           return flagged[face];
       } else {return false;}
   }
   
   public boolean isRevealed(int face) {
       if(face >= 0 && face < states.length && states[face] != -1) {
           return revealed[face];
       } else {return false;}
   }
   
   /**
    * Returns -1 for an absent or flagged face, or for an already revealed face whose state is
    * outside 1..12. A revealed face in 1..12 returns its state again. A question face becomes
    * TEXTURE_QUESTIONARMED and is not counted; any other face adds one to progressCount.
    */
   public int reveal(int face) {
      if(face >= 0 && face < states.length && states[face] != -1) {
          if(!revealed[face]) {
              if(!flagged[face]) {
                  if(states[face] == TEXTURE_QUESTION) {
                      states[face] = TEXTURE_QUESTIONARMED;
                  } else {GameFragment.progressCount += 1; if(GameFragment.progressCount==GameFragment.totalCells) {GameFragment.gameState=4;}}
                  revealed[face] = true;
                  return states[face];
              }
          } else if(states[face] >= 1 && states[face] <= 12) {
              return states[face];
          }
      }
      return -1;
   }
   
   /**
    * Only the range is checked, so an absent face can still receive a pressed image. Revealed
    * faces are left alone.
    */
   public void setPressed(int face) {
      if(face >= 0 && face < states.length) {
          if(!revealed[face]) {
           if(flagged[face]) {
              images[face] = TEXTURE_FLAGPRESSED;
              dirty[face]=true;
           } else {
              images[face] = TEXTURE_FACEPRESSED;
              dirty[face]=true;
           }
          }
      }
   }
   
   /**
    * A face that already holds the question state is refused. Once set, setState cannot overwrite
    * it; only reset or reveal changes it.
    */
   public boolean setQuestion(int face) {
      if(face >= 0 && face < states.length && states[face] != -1 && states[face] != TEXTURE_QUESTION) {
          states[face] = TEXTURE_QUESTION; 
          return true;
      }
      return false;
   }
   
   /**
    * Undoes setPressed for one face, returning a hidden face to its flag or plain image.
    */
   public void releasePressed(int face) {
      if(face >= 0 && face < states.length) {
          if(!revealed[face]) {
           if(flagged[face]) {
              images[face] = TEXTURE_FLAG;
              dirty[face]=false;
           } else {
              images[face] = TEXTURE_FACE;
              dirty[face]=false;
           }
          }
      }
   }
    
   /**
    * Reveals every hidden, unflagged, present face in one sweep. For example, with one flagged
    * ordinary face, one hidden plain face and one revealed face, the flagged face gets the X image
    * and stays hidden, the plain face is revealed, and progressCount rises by 2. Flagged question
    * faces are skipped entirely, and question faces that become revealed are not counted.
    */
   public void recountRevealed() {
      for(updateIndex = 0; updateIndex < 6; updateIndex++) {
         if(!revealed[updateIndex]) {
             if(flagged[updateIndex]) {
                 if(states[updateIndex] != TEXTURE_QUESTION) {
                     images[updateIndex] = TEXTURE_X;
                     GameFragment.progressCount += 1;
                 }
             } else if(states[updateIndex] != -1) {
                 revealed[updateIndex] = true;
                 if((states[updateIndex] != TEXTURE_QUESTION) && (states[updateIndex] != TEXTURE_QUESTIONARMED)) {
                     GameFragment.progressCount += 1;
                 }
             }
         }
      }
   }
      
   /**
    * Returns a texture index rather than a GL id. It gives the state for a revealed face and the
    * image otherwise, and TEXTURE_FACE when the index is out of range.
    */
   public int getImage(int face) {
       if(face >= 0 && face < states.length) {
           if(revealed[face]) {return states[face];} else {return images[face];}
       } else {return TEXTURE_FACE;}
   }
   
   public int getState(int face) {
       if(face >= 0 && face < states.length && states[face] != -1) {
           return states[face];
       } else {return -1;}
   }
      
   /**
    * Only hidden, present faces can change. Each toggle moves flagCount by one, and when
    * MineBoard.flagEnabled is set it also flips GameFragment.flagMode. The method returns true
    * only when a toggle happened.
    */
   public boolean toggleFlag(int face) {
       if(face >= 0 && face < states.length && states[face] != -1) {
           if(!revealed[face]) {
           if(!flagged[face]) {
               images[face] = TEXTURE_FLAG;
               flagged[face] = true;
               GameFragment.flagCount += 1;
           } else {
               images[face] = TEXTURE_FACE;
               flagged[face] = false;
               GameFragment.flagCount -= 1;
           }
           if(MineBoard.flagEnabled) {GameFragment.flagMode = !GameFragment.flagMode;}
           return true;
           }
       }
       return false;
   }
   
   /**
    * Refuses absent faces and question faces, so it cannot make an absent face present and cannot
    * replace a question state.
    */
   public boolean setState(int face, int state) {
       if(face >= 0 && face < states.length && states[face] != -1 && states[face] != TEXTURE_QUESTION) {
           states[face] = state;
           return true;
       }
       return false;
   }
    
   /**
    * With animate set, and draw's encoding of red ≈ 16*(cellIndex%16) and blue ≈
    * 16*(cellIndex/16), the result is cellIndex. Without animate, the red and blue digits swap
    * places.
    */
   public static int cellFromColor(int red, int green, int blue, int alpha) {
       // Each channel is divided by 16 and rounded to a grid step. For example, red=32 and blue=48
       // give 2*16+3 = 35, or 3*16+2 = 50 when animate is set.
       if(GameFragment.animate) {return (Math.round(blue/(16f))*16 + Math.round(red/(16f)));} else {
           return (Math.round(red/(16f))*16 + Math.round(blue/(16f)));
       }
   }

   /**
    * Present faces go back to the plain face state, which clears any question state, and absent
    * faces stay -1. GameFragment counters are not touched here.
    */
   public void reset() {
      for(resetIndex = 0; resetIndex < 6; resetIndex++) {
         if(states[resetIndex] != -1) {
            states[resetIndex] = TEXTURE_FACE;
         }
         images[resetIndex]=TEXTURE_FACE;
         dirty[resetIndex]=false;
         flagged[resetIndex]=false;
         revealed[resetIndex]=false;
      }
   }

    /**
     * Draws in up to three stages: a red solid body unless boardFound is set, then either the
     * picking colours (after which the method returns) or the textured faces.
     */
    public void draw(GL10 gl, boolean pickingPass) {
        // Solid body of the cube
        if (!GameFragment.boardFound) {
            for (drawIndex = 0; drawIndex < 6; drawIndex++) {
                // Red at about half intensity with full alpha; this pass also runs during picking
                // unless boardFound is set.
                gl.glColor4x(0x7fff, 0, 0, 0xffff);
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, faceBuffers[drawIndex]);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
            }
        }
        // Colour-coded pass: cell index in red/blue, face in green
        if (pickingPass) {
            for (drawIndex = 0; drawIndex < 6; drawIndex++) {
                // glColor4x takes 16.16 fixed point, so 4080 per step is about 16 out of 255.
                // cellIndex%16 of at most 15 gives 61200, which stays below 0xffff. For blue to
                // stay below 0xffff as well, cellIndex/16 must be at most 15.
                int r = ((cellIndex % 16) * 255 * 16);
                // drawIndex*4080 puts face n at about n*16 in green, which faceFromColor rounds
                // back to n.
                int g = (drawIndex * 2 * 255 * 8);
                int b = ((cellIndex / 16) * 255 * 16);
                gl.glColor4x(r, g, b, 0xffff);
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, faceBuffers[drawIndex]);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
            }
            return;
        }
        // Textured faces, only those present on this cube
        if (states[FACE_TOP] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_TOP));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, topVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
        if (states[FACE_LEFT] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_LEFT));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, leftVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
        if (states[FACE_BOTTOM] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_BOTTOM));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, bottomVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
        if (states[FACE_RIGHT] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_RIGHT));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, rightVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
        if (states[FACE_FRONT] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_FRONT));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, frontVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
        if (states[FACE_BACK] >= 0) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, getTexture(FACE_BACK));
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, backVertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexData.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        }
    }
}
