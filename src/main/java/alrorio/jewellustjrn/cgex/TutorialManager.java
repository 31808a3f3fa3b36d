/*
 * Runs the in-game tutorial from static state. setStage picks the hint for a stage number,
 * onAction offers hints in response to game actions, and dispatchTouch screens touches while the
 * tutorial screen is up. Each hint places a message bubble and an optional hand or arrow on
 * TutorialScreen, starts a tutorial level, and then has MaskLayer dim the scene except for chosen
 * board cells and HUD areas. For levels 12, 16 and 17, nextStepCode switches to level 32 and sets
 * a handState that names one target touch; handleTouch waits for that touch, and advanceTutorial
 * moves on, chaining state 4 into 5 before the level finishes. Touches that miss the target use up
 * remainingTries.
 */
package alrorio.jewellustjrn.cgex;

import app.billing.ProfileStore;

import app.core.ArrayUtils;

import app.core.NodeTable;

import app.sync.InputQueue;

import adventure.AdventureMissions;

import adventure.AppState;

import adventure.TutorialScreen;

import game.jewellustjrn.Board;

import game.jewellustjrn.BoardManager;

import game.jewellustjrn.GameScreen;

import game.jewellustjrn.ItemSlots;

import game.jewellustjrn.LevelData;

import game.jewellustjrn.MaskLayer;

import game.jewellustjrn.PuzzleScene;

import game.scene.SceneManager;

public class TutorialManager {

   /**
    * Vertical pixel offset added to or subtracted from Board.pixelY when several hints are placed.
    * It is public and mutable, so changing it moves all of those hints together.
    */
   public static int baseOffset = 120;

   /**
    * Passed as the mode argument of most level starts. setStage leaves it at 1.
    */
   private static int mode = 1;
   /**
    * While true, dispatchTouch sends touches to handleTouch for a guided step. It is set through
    * setActive(true) in nextStepCode and cleared when a step ends or a plain hint starts.
    */
   private static boolean active = false;
   /**
    * Number of missed type 1 touches still allowed. For example, starting at 16, seventeen misses
    * bring it to -1, and the eighteenth touch dismisses the screen.
    */
   private static int remainingTries = 16;
   /**
    * Progress through the two stage 0 hints in showHintStep. It is 0 before the arrow hint and 1
    * after it.
    */
   private static int hintStep = 0;
   /**
    * The last value given to setStage, or -1 before any call. It is compared with the
    * BoardManager.DELAYS and ItemSlots.unlockLevels thresholds.
    */
   private static int stage = -1;
   /**
    * The touch that level 32 is waiting for: 3 is a type 3 touch on any board cell, 4 is a press
    * on cell 21, 5 is a press on cell 48, 10 is a press on cell 60, and 0 means none.
    */
   private static int handState = 0;

   /**
    * Stores the stage and opens the hint tied to it. Most cases set the bubble position, may add a
    * hand or an arrow, start a tutorial level, and then light up cells and HUD areas through
    * refreshHighlights.
    */
   public static void setStage(int v) {
      stage = v;
      if (AppState.audio.getProgress(2) <= stage) {
         mode = 1;
      } else {
         mode = 1;
      }

      // Clears the screen's actors before any case sets up new ones.
      TutorialScreen.getInstance().resetActors();

      switch (v) {

         case 0:
            // Stage 0 only shows scene set 12. Its board hints come later from onAction(2) through
            // showHintStep, which is skipped while set 12 is active.
            SceneManager.getInstance().showExclusive(12);
            break;

         case 1:
            TutorialScreen.getInstance().setPending(158.0F, Board.pixelY(6) + 480.0F - 42.0F, false, true);
            TutorialScreen.getInstance().setPendingAction(0, Board.cellX(58), Board.cellY(58), 0.0F, "tut_hand_press");
            TutorialScreen.getInstance().startLevelAt(39, 400.0F, Board.pixelY(3) - 0.0F, mode, -1);
            // A null area list cuts out no HUD area, so only cell 58, where the hand points, stays
            // lit.
            refreshHighlights(new int[]{58}, (int[])null);
            break;
         case 2:
            TutorialScreen.getInstance().setPending(GameScreen.missionController.getPanel().getX() + 240.0F, GameScreen.missionController.getPanel().getY() + 320.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(5, 400.0F, Board.pixelY(8) - baseOffset, mode, -1);
            // A null cell list lights every playable cell, and area 9 also uncovers the mission
            // panel.
            refreshHighlights((int[])null, new int[]{9});
            break;
         case 3:
            showPieceHint();
            break;
         case 4:
            showSpecialHint();
            break;

         case 5:
            TutorialScreen.getInstance().setPending(600.0F, Board.pixelY(8) + 480.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(19, 400.0F, Board.pixelY(6) - 0.0F, mode, -1);
            refreshHighlights(new int[]{76}, (int[])null);
            break;
         case 7:
            TutorialScreen.getInstance().setPending(GameScreen.missionController.getPanel().getX() - 240.0F, GameScreen.missionController.getPanel().getY() + 300.0F, false, true);
            TutorialScreen.getInstance().startLevelDefault(9, mode, -1);
            // The array {-1} lights no board cell, because drawHighlights skips negative indices.
            // Only the timer (2) and the mission panel (9) are cut out.
            refreshHighlights(new int[]{-1}, new int[]{2, 9});
            break;
         case 8:
            TutorialScreen.getInstance().setPending(600.0F, Board.pixelY(8) + 450.0F, false, false);
            // The arrow sits midway between rows 7 and 8 of column 4; averaging pixelX(4) with
            // itself just gives that column's x. The angle 3π/2 is used here, while other stages
            // use π/2, -π/2 or 0.
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(4) + Board.pixelX(4)) / 2.0F, (Board.pixelY(7) + Board.pixelY(8)) / 2.0F, (float)(Math.PI * 3.0 / 2.0), "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(20, 400.0F, Board.pixelY(3) - 0.0F, mode, -1);
            refreshHighlights(new int[]{76}, (int[])null);
            break;
         case 9:
            TutorialScreen.getInstance().setPending(580.0F, Board.pixelY(4) + 500.0F, false, false);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(3) + Board.pixelX(4)) / 2.0F, Board.pixelY(4), 0.0F, "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(22, 400.0F, Board.pixelY(3) - baseOffset, mode, -1);
            refreshHighlights(new int[]{39, 40}, (int[])null);
            break;
         case 12:
            TutorialScreen.getInstance().setPending(Board.cellX(69) - 230.0F, Board.cellY(69) + 440.0F, false, true);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(6) + Board.pixelX(7)) / 2.0F, Board.pixelY(7), 0.0F, "tut_arrow_move");
            // Level 32 starts at position (0, 0) with mode -1, unlike the other stages.
            TutorialScreen.getInstance().startLevelAt(32, 0.0F, 0.0F, -1, -1);
            refreshHighlights(new int[]{69, 70}, (int[])null);
            break;
         case 13:
            TutorialScreen.getInstance().setPending(GameScreen.missionController.getPanel().getX() - 240.0F, GameScreen.missionController.getPanel().getY() + 300.0F, false, true);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(4) + Board.pixelX(4)) / 2.0F, (Board.pixelY(6) + Board.pixelY(7)) / 2.0F, (float)(Math.PI / 2), "tut_arrow_move");
            // Index 1 of the mission descriptions for stage 13 becomes the level's text.
            String description = AdventureMissions.getDescriptions(v, null, null)[1];
            TutorialScreen.getInstance().startLevelWithText(42, 400.0F, Board.pixelY(3) - 0.0F, mode, -1, description);
            refreshHighlights(new int[]{56, 57, 58, 59, 60, 67}, new int[]{1, 9});
            // Cleared after the level starts so that touches are not routed to handleTouch.
            active = false;
            break;
         case 130:
            TutorialScreen.getInstance().setPending(604.0F, Board.pixelY(6) + 480.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(23, 400.0F, Board.pixelY(4) - 0.0F, mode, -1);
            refreshHighlights(new int[]{76}, new int[]{2, 9});
            break;
         case 222:
            TutorialScreen.getInstance().setPending(604.0F, Board.pixelY(7) + 120.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(35, 400.0F, Board.pixelY(8) + 80.0F, mode, -1);
            refreshHighlights(new int[]{13, 29, 31, 33, 49}, new int[]{9});
            break;
         case 252:
            TutorialScreen.getInstance().setPending(300.0F, Board.pixelY(4) + 500.0F, false, true);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(6) + Board.pixelX(7)) / 2.0F, Board.pixelY(5), 0.0F, "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(36, 400.0F, Board.pixelY(8) + 210.0F, -1, -1);
            refreshHighlights(new int[]{22, 29, 33, 47, 51, 58}, (int[])null);
            break;
         case 253:
            TutorialScreen.getInstance().setPending(Board.pixelX(5) + 240.0F, Board.pixelY(8) + 440.0F, false, false);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(4) + Board.pixelX(4)) / 2.0F, (Board.pixelY(7) + Board.pixelY(8)) / 2.0F, (float)(-Math.PI / 2), "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(44, 400.0F, Board.pixelY(3) - 0.0F, 1, -1);
            refreshHighlights(new int[]{54, 64, 74, 75, 76, 77, 78, 70, 62}, (int[])null);
            break;
         case 262:
            TutorialScreen.getInstance().setPending(592.0F, Board.pixelY(6) + 32.0F, false, false);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(4) + Board.pixelX(4)) / 2.0F, (Board.pixelY(0) + Board.pixelY(1)) / 2.0F, (float)(-Math.PI / 2), "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(36, 280.0F, Board.pixelY(4) + 280.0F, -1, -1);
            refreshHighlights(new int[]{4, 13}, (int[])null);
            break;
         case 311:
            TutorialScreen.getInstance().setPendingAction(16, 400.0F, Board.pixelY(3) - 0.0F, 0.0F, "grp_tut_joinable");
            TutorialScreen.getInstance().setPending(700.0F, Board.pixelY(8) + 200.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(32, 400.0F, Board.pixelY(3) - 0.0F, -1, -1);
            refreshHighlights((int[])null, new int[]{9});
            break;
         case 340:
            TutorialScreen.getInstance().setPendingAction(8, 400.0F, Board.pixelY(1) - 0.0F, 0.0F, "tut_sogong");
            TutorialScreen.getInstance().setPending(700.0F, Board.pixelY(7) + 200.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(32, 400.0F, Board.pixelY(3) - 0.0F, -1, -1);
            refreshHighlights(new int[]{40, 49}, (int[])null);
            break;
         case 546:
            TutorialScreen.getInstance().setPending(700.0F, Board.pixelY(8) + 200.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(37, 400.0F, Board.pixelY(8) + 210.0F, -1, -1);
            refreshHighlights(new int[]{66, 67, 75, 76}, (int[])null);
            break;
         case 775:
            TutorialScreen.getInstance().setPending(Board.pixelX(4) + 240.0F, Board.pixelY(6) + 440.0F, false, false);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(4) + Board.pixelX(4)) / 2.0F, (Board.pixelY(7) + Board.pixelY(8)) / 2.0F, (float)(-Math.PI / 2), "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(43, 400.0F, Board.pixelY(3) - 0.0F, 1, -1);
            refreshHighlights(new int[]{58, 66, 67, 68, 76}, (int[])null);
            break;
         case 820:
            TutorialScreen.getInstance().setPending(Board.pixelX(5) + 240.0F, Board.pixelY(8) + 440.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(48, 400.0F, Board.pixelY(3) - 0.0F, -1, -1);
            refreshHighlights(new int[]{55, 56, 57, 59, 60, 61, 64, 65, 66, 67, 68, 69, 70, 75, 76, 77}, (int[])null);
            break;
         // The default case sits before case 860. A switch matches by value, so 860 still reaches
         // its own case, and every stage not listed runs showStageTutorial.
         default:
            showStageTutorial();
            break;
         case 860:
            TutorialScreen.getInstance().setPending(Board.pixelX(5) + 240.0F, Board.pixelY(8) + 440.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(49, 400.0F, Board.pixelY(3) - 0.0F, -1, -1);
            refreshHighlights(new int[]{13, 22, 30, 32, 38, 42, 48, 50, 58, 67}, (int[])null);
      }

      mode = 1;
   }

   /**
    * Turning the guided step on refills remainingTries to 16. Turning it off leaves the count as
    * it is.
    */
   public static void setActive(boolean a) {
      active = a;
      if(a) {
         remainingTries = 16;
      }

   }

   public static boolean isActive() {
      return active;
   }

   /**
    * Decides whether a touch satisfies the current guided step and returns true when it does. A
    * step only counts on level 32; any other level only tracks misses.
    */
   public static boolean handleTouch(InputQueue.TouchEvent evt) {
      // Once the tries are used up, the next touch of any type closes the screen and reports the
      // touch as taken.
      if(remainingTries < 0) {
         TutorialScreen.getInstance().dismiss();
         return true;
      } else {
         int level = TutorialScreen.getInstance().getCurrentLevel();
         if(level != 32) {
            boolean consumed1 = false;
            // Outside level 32 no touch is ever taken, and only type 1 touches count as misses.
            if(!consumed1 && evt.type == 1) {
               --remainingTries;
            }

            return consumed1;
         } else {
            boolean consumed = false;
            switch(handState) {
               case 3:
                  // Until the message has finished, touches are neither taken nor counted.
                  if(!TutorialScreen.getInstance().isMessageDone()) {
                     return false;
                  }

                  // In state 3, a type 3 touch anywhere on the board completes the step.
                  if(evt.type == 3 && Board.cellAt(evt.x, evt.y) != -1) {
                     consumed = true;
                  }

                  if(consumed) {
                     advanceTutorial();
                  }

                  // A type 1 touch is taken in state 3 wherever it lands, so it never counts as a
                  // miss here.
                  if(evt.type == 1) {
                     consumed = true;
                  }
                  break;
               case 4:
                  if(evt.type == 1 && Board.cellAt(evt.x, evt.y) == 21) {
                     consumed = true;
                  }

                  if(consumed) {
                     advanceTutorial();
                  }
                  break;
               case 5:
                  if(evt.type == 1 && Board.cellAt(evt.x, evt.y) == 48) {
                     consumed = true;
                  }

                  if(consumed) {
                     advanceTutorial();
                  }
                  break;
               case 10:
                  if(evt.type == 1 && Board.cellAt(evt.x, evt.y) == 60) {
                     consumed = true;
                  }

                  if(consumed) {
                     advanceTutorial();
                  }
                  break;
               // An unknown state is reset to 0 and the touch is taken, without calling
               // advanceTutorial.
               default:
                  handState = 0;
                  return true;
            }

            // Only type 1 touches that did not hit the target use up a try.
            if(!consumed && evt.type == 1) {
               --remainingTries;
            }

            return consumed;
         }
      }
   }

   /**
    * Runs only while TutorialScreen is active and only for touch types 1, 2 and 3. Other touches
    * return false.
    */
   public static boolean dispatchTouch(InputQueue.TouchEvent evt) {
      if(TutorialScreen.getInstance().isActive()) {
         int type = evt.type;
         if(type == 2 || type == 1 || type == 3) {
            if(isActive()) {
               // The result is inverted: a touch that handleTouch accepts yields false here, and
               // one it rejects yields true.
               return !handleTouch(evt);
            }

            // Outside a guided step, a type 2 touch after the message has finished advances the
            // tutorial and returns advanceTutorial's result.
            if(evt.type == 2 && TutorialScreen.getInstance().isMessageDone()) {
               return advanceTutorial();
            }
         }
      }

      return false;
   }

   /**
    * Action 1 continues stage 1 with level 4. Action 2 tries the stage hints and then a generic
    * move hint. Action 3 restarts the stage 0 hint sequence.
    */
   public static void onAction(int action) {
      switch(action) {
         case 1:
            if(stage == 1) {
               TutorialScreen.getInstance().setPending(240.0F, -60.0F, true, false);
               TutorialScreen.getInstance().startLevelAt(4, 400.0F, Board.pixelY(7) - 0.0F, -1, -1);
               refreshHighlights((int[])null, new int[]{1, 9});
            }
            break;
         case 2:
            // Short-circuit order matters. showHintStep runs only on stage 0 while set 12 is not
            // active, showPressHint only below stage 4, and showSlideHint only at stage DELAYS[1].
            // Any of them returning true stops the chain, and the generic hint needs stage below 9
            // and canStart(40, mode, 10).
            if((stage != 0 || SceneManager.getInstance().getSet(12).isActive() || !showHintStep(false)) && (stage >= 4 || !showPressHint()) && (stage != BoardManager.DELAYS[1] || !showSlideHint()) && stage < 9 && TutorialScreen.getInstance().canStart(40, mode, 10)) {
               // Four (dx, dy) pairs, one per direction: 0 is (1, 0), 1 is (0, 1), 2 is (-1, 0), 3
               // is (0, -1).
               int[] evad = new int[]{1, 0, 0, 1, -1, 0, 0, -1};
               int endY = -1;
               int endX = -1;
               int idx = -1;

               // find two neighbouring movable tiles of different codes
               for(int i = 1; i < 8; ++i) {
                  for(int y = 2; y < 8; ++y) {
                     Board.Tile tile = Board.tileAtCoord(i, y);
                     if(tile != null && tile.getTypeBits() == 4096) {
                        // There is no break, so the last match in scan order wins: the highest
                        // column, then the highest row, then the highest direction.
                        for(int dir = 0; dir < 4; ++dir) {
                           int offset = dir * 2;
                           Board.Tile nei = Board.tileAtCoord(evad[offset + 0] + i, evad[offset + 1] + y);
                           if(nei != null && nei.getTypeBits() == 4096 && nei.code != tile.code) {
                              endX = i;
                              endY = y;
                              idx = dir;
                           }
                        }
                     }
                  }
               }

               // If no such pair exists, no hint is shown and active is left unchanged.
               if(endX == -1) {
                  return;
               }

               // idx becomes the offset into evad, and idx / 2 returns the direction for the
               // angle. For example, direction 2 gives idx 4, offsets (-1, 0), the start tile one
               // column to the left, and an angle of π.
               idx *= 2;
               int startX = evad[idx + 0] + endX;
               int startY = evad[idx + 1] + endY;
               int endIdx = Board.indexAt(endX, endY);
               int startIdx = Board.indexAt(evad[idx + 0] + endX, evad[idx + 1] + endY);
               TutorialScreen.getInstance().setPending(Board.pixelX(endX) + 200.0F, Board.pixelY(endY) + 520.0F, false, false);
               // The arrow sits at the midpoint between the found tile and its neighbour.
               TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(endX) + Board.pixelX(startX)) / 2.0F, (Board.pixelY(endY) + Board.pixelY(startY)) / 2.0F, (float)(idx / 2) * (float)(Math.PI / 2), "tut_arrow_move");
               TutorialScreen.getInstance().startLevelAt(40, 400.0F, Board.pixelY(endY) - 252.0F, mode, -1);
               refreshHighlights(new int[]{endIdx, startIdx}, (int[])null);
               // Cleared after the hint starts, so touches skip the guided-step logic.
               active = false;
            }
            break;
         case 3:
            // Restarts at the arrow hint and ignores the return value.
            if(stage == 0) {
               showHintStep(true);
            }
      }

   }

   // 65536 means the step was handled and the tutorial stays open
   private static int nextStepCode() {
      // Picks the follow-up by the current level: a level number whose title gets shown, -1 to
      // close, or the sentinel. Levels 12, 16 and 17 start a guided level 32 only when their
      // condition holds.
      switch(TutorialScreen.getInstance().getCurrentLevel()) {
         case 12:
            BoardManager.BaseCell cell = BoardManager.getCell(0);
            // Needs cell 0 to have some progress and the stage to equal DELAYS[1]; otherwise the
            // tutorial closes.
            if(cell != null && cell.getProgress() != 0 && stage == BoardManager.DELAYS[1]) {
               TutorialScreen.getInstance().setPendingAction(0, Board.cellX(60), Board.cellY(60), 0.0F, "tut_hand_press");
               TutorialScreen.getInstance().dismiss();
               MaskLayer.instance.setFadeIn(false);
               TutorialScreen.getInstance().startLevelDefault(32, -1, -1);
               handState = 10;
               // Must come after handState is set, because setActive(true) opens the touch routing
               // and refills the tries.
               setActive(true);
               PuzzleScene.instance.activateCell(0);
               return 65536;
            }

            return -1;
         case 15:
            return 16;
         case 16:
            ItemSlots.Item item = ItemSlots.getSlot(0);
            // With no item in slot 0, the guided slide is skipped and the tutorial closes.
            if(item == null) {
               return -1;
            }

            TutorialScreen.getInstance().setPendingAction(0, Board.cellX(20), Board.cellY(20), 0.0F, "tut_hand_slide");
            TutorialScreen.getInstance().dismiss();
            MaskLayer.instance.setFadeIn(false);
            item.setActive(true);
            TutorialScreen.getInstance().startLevelDefault(32, -1, -1);
            handState = 3;
            setActive(true);
            return 65536;
         case 17:
            item = ItemSlots.getSlot(1);
            // Needs an item in slot 1 and the stage to equal unlockLevels[2].
            if(item != null && stage == ItemSlots.unlockLevels[2]) {
               TutorialScreen.getInstance().setPendingAction(0, Board.cellX(21), Board.cellY(21), 0.0F, "tut_hand_press");
               TutorialScreen.getInstance().dismiss();
               MaskLayer.instance.setFadeIn(false);
               item.setActive(true);
               TutorialScreen.getInstance().startLevelDefault(32, -1, -1);
               handState = 4;
               setActive(true);
               return 65536;
            }

            return -1;
         case 22:
            // Clears actors and the fade before level 21's title is shown.
            TutorialScreen.getInstance().resetActors();
            MaskLayer.instance.setFadeIn(false);
            return 21;
         case 24:
            return 25;
         case 25:
            return 26;
         case 32:
            // Ends or chains the guided step that handleTouch just completed. State 4 moves on to
            // the press on cell 48 (state 5) without clearing active; states 3, 5 and 10 finish.
            switch(handState) {
               case 3:
                  handState = 0;
                  active = false;
                  TutorialScreen.getInstance().finish(true);
                  return 65536;
               case 4:
                  TutorialScreen.getInstance().setPendingAction(0, Board.cellX(48), Board.cellY(48), 0.0F, "tut_hand_press");
                  TutorialScreen.getInstance().finish(true);
                  TutorialScreen.getInstance().startLevelDefault(32, -1, -1);
                  handState = 5;
                  return 65536;
               case 5:
               case 10:
                  handState = 0;
                  active = false;
                  TutorialScreen.getInstance().finish(true);
                  return 65536;
               default:
                  // Any other state closes the tutorial.
                  handState = 0;
                  return -1;
            }
         case 33:
            return 34;
         default:
            return -1;
      }
   }

   /**
    * Returns false when a guided step took over (the sentinel) and true when the screen was closed
    * or a new title was shown.
    */
   private static boolean advanceTutorial() {
      int code = nextStepCode();
      if(code == 65536) {
         return false;
      } else {
         if(code == -1) {
            TutorialScreen.getInstance().dismiss();
            MaskLayer.instance.setFadeIn(false);
         } else {
            TutorialScreen.getInstance().showLevelTitle(code);
         }

         return true;
      }
   }

   /**
    * Does nothing unless the tutorial screen reports active; every caller invokes it after
    * starting a level.
    */
   private static void refreshHighlights(int[] cells, int[] extra) {
      if(TutorialScreen.getInstance().isActive()) {
         drawHighlights(cells, extra);
      }

   }

   /**
    * Collects every cell whose type is 256. The array has room for 32 indices, and unused slots
    * stay -1, which drawHighlights skips.
    */
   private static void showSpecialHint() {
      int count = 0;
      int[] cells = ArrayUtils.newFilledInts(32, -1);

      for(int i = 0; i < 81; ++i) {
         if(Board.getCellType(i) == 256) {
            cells[count++] = i;
         }
      }

      TutorialScreen.getInstance().setPending(740.0F, Board.pixelY(8) + 320.0F, false, false);
      TutorialScreen.getInstance().startLevelAt(11, 400.0F, (int)Board.pixelY(8) + baseOffset, mode, -1);
      refreshHighlights(cells, (int[])null);
   }

   /**
    * Same as showSpecialHint, but it matches tiles by code 12304 and has room for 8 indices.
    */
   private static void showPieceHint() {
      int count = 0;
      int[] cells = ArrayUtils.newFilledInts(8, -1);

      for(int i = 0; i < 81; ++i) {
         if(Board.getTile(i) != null && Board.getTile(i).code == 12304) {
            cells[count++] = i;
         }
      }

      // Board.pixelY(8) is truncated to int before the offsets are added, so the bubble and the
      // level share the same whole-pixel base.
      TutorialScreen.getInstance().setPending(694.0F, (int)Board.pixelY(8) + baseOffset + 132, false, false);
      TutorialScreen.getInstance().startLevelAt(10, 340.0F, (int)Board.pixelY(8) + baseOffset, mode, -1);
      refreshHighlights(cells, (int[])null);
   }

   /**
    * Runs only when this tile code is newly unlocked (with 3 granted). It records the mapped group in
    * the picked items (a -1 mapping leaves the slot unchanged), copies them into the profile, saves it,
    * then resets boosters and refills the cell to its maximum progress.
    */
   private static boolean tryApplyTile(int tileCode, int cellIndex) {
      boolean success = PuzzleScene.unlockHelper(tileCode, 3);
      if(success) {
         int mapped = ProfileStore.mapGroup(tileCode);
         if(mapped != -1) {
            // cellIndex selects both the entry in LevelData.state.items and the BoardManager cell
            // that is refilled below.
            LevelData.state.items[cellIndex] = mapped;
         }

         AppState.audio.setFadeLevels(LevelData.state.items);
         AppState.network.save(AppState.audio);
         PuzzleScene.instance.resetBoosters();
         BoardManager.getCell(cellIndex).reset(BoardManager.getCell(cellIndex).getMaxProgress());
      }

      return success;
   }

   /**
    * The result comes only from PuzzleScene.unlockHelper with count 3. Unlike tryApplyTile, it
    * writes nothing to the profile and touches no cell.
    */
   private static boolean checkCondition(int code, int slot) {
      return PuzzleScene.unlockHelper(code, 3);
   }

   /**
    * Shows at most one of the four tile-unlock hints: the first whose DELAYS threshold the stage
    * has reached and whose tryApplyTile succeeds. Item-slot hints fire only when the stage equals
    * an unlock level exactly.
    */
   private static void showStageTutorial() {
      if(stage <= 10000) {
         boolean shown = false;
         int threshold = BoardManager.DELAYS[1];
         // The shown check comes first, so tryApplyTile, with its profile save, runs only if no
         // earlier tile hint was shown.
         if(!shown && stage >= threshold && tryApplyTile(5, 0)) {
            TutorialScreen.getInstance().setPending(BoardManager.getCell(0).getX() + 200.0F, BoardManager.getCell(0).getY() + 420.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(12, BoardManager.getCell(0).getX() + 320.0F, BoardManager.getCell(0).getY() - 140.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{4});
            shown = true;
         }

         threshold = BoardManager.DELAYS[2];
         if(!shown && stage >= threshold && tryApplyTile(6, 1)) {
            TutorialScreen.getInstance().setPending(BoardManager.getCell(1).getX() + 200.0F, BoardManager.getCell(1).getY() + 420.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(13, BoardManager.getCell(1).getX() + 340.0F, BoardManager.getCell(0).getY() - 0.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{5});
            shown = true;
         }

         threshold = BoardManager.DELAYS[3];
         if(!shown && stage >= threshold && tryApplyTile(7, 1)) {
            TutorialScreen.getInstance().setPending(BoardManager.getCell(1).getX() + 200.0F, BoardManager.getCell(1).getY() + 420.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(14, BoardManager.getCell(1).getX() + 340.0F, BoardManager.getCell(0).getY() - 0.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{5});
            shown = true;
         }

         threshold = BoardManager.DELAYS[4];
         // The last tile hint does not set shown, since no tile check follows it.
         if(!shown && stage >= threshold && tryApplyTile(11, 1)) {
            TutorialScreen.getInstance().setPending(BoardManager.getCell(1).getX() + 200.0F, BoardManager.getCell(1).getY() + 420.0F, false, false);
            TutorialScreen.getInstance().startLevelAt(38, BoardManager.getCell(1).getX() + 340.0F, BoardManager.getCell(0).getY() - 0.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{5});
         }

         // The item-slot checks ignore shown, so one of them can start its level right after a
         // tile hint.
         int unlockLevel = ItemSlots.unlockLevels[1];
         if(stage == unlockLevel && checkCondition(1, 1)) {
            TutorialScreen.getInstance().setPending(0.0F, -80.0F, true, false);
            TutorialScreen.getInstance().startLevelAt(15, ItemSlots.slotX(0) + 230.0F, ItemSlots.slotY(0) + 580.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{6});
         }

         unlockLevel = ItemSlots.unlockLevels[2];
         if(stage == unlockLevel && checkCondition(2, 1)) {
            TutorialScreen.getInstance().setPending(0.0F, -80.0F, true, false);
            TutorialScreen.getInstance().startLevelAt(17, ItemSlots.slotX(1) + 230.0F, ItemSlots.slotY(1) + 580.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{7});
         }

         unlockLevel = ItemSlots.unlockLevels[3];
         if(stage == unlockLevel && checkCondition(8, 1)) {
            TutorialScreen.getInstance().setPending(0.0F, -80.0F, true, false);
            TutorialScreen.getInstance().startLevelAt(18, ItemSlots.slotX(2) + 230.0F, ItemSlots.slotY(2) + 580.0F, 1, -1);
            refreshHighlights(new int[]{-1}, new int[]{8});
         }

      }
   }

   /**
    * Steps through the stage 0 hints: step 0 gives the arrow on column 2, and step 1 gives the
    * mission panel hint.
    */
   private static boolean showHintStep(boolean restart) {
      if(restart) {
         hintStep = 0;
      }

      switch(hintStep) {
         case 0:
            TutorialScreen.getInstance().setPending(580.0F, Board.pixelY(4) + 500.0F, false, false);
            TutorialScreen.getInstance().setPendingAction(5, (Board.pixelX(2) + Board.pixelX(2)) / 2.0F, (Board.pixelY(4) + Board.pixelY(5)) / 2.0F, (float)(Math.PI / 2), "tut_arrow_move");
            TutorialScreen.getInstance().startLevelAt(32, 400.0F, Board.pixelY(3) - baseOffset, mode, -1);
            refreshHighlights(new int[]{38, 47, 56, 65}, (int[])null);
            hintStep = 1;
            active = false;
            // Returns false even though level 32 was started, so the chain in onAction(2) goes on
            // to the next check.
            return false;
         case 1:
            // Step 1 stays pending until canStart(8, mode, 10) allows it. hintStep stays 1 after
            // it is shown.
            if(!TutorialScreen.getInstance().canStart(8, mode, 10)) {
               return false;
            }

            TutorialScreen.getInstance().setPending(GameScreen.missionController.getPanel().getX() - 240.0F, GameScreen.missionController.getPanel().getY() + 300.0F, false, true);
            TutorialScreen.getInstance().startLevelDefault(8, mode, -1);
            refreshHighlights(new int[]{-1}, new int[]{1, 9});
            active = false;
            return true;
         default:
            return false;
      }
   }

   /**
    * Points a hand at a movable tile, provided the screen is not already showing and level 39 may
    * start. It pauses the board and resumes it 0.8 later.
    */
   private static boolean showPressHint() {
      if(!TutorialScreen.getInstance().isActive() && TutorialScreen.getInstance().canStart(39, mode, -1)) {
         int tileX = -1;
         int tileY = -1;

         for(int i = 1; i < 8; ++i) {
            for(int j = 1; j < 8; ++j) {
               if(Board.tileAt(i, j) != null && Board.tileAt(i, j).getTypeBits() == 4096) {
                  tileX = i;
                  tileY = j;
                  // This break exits only the row loop, so the result is the first matching row in
                  // the last matching column. For example, tiles at (2, 5), (6, 3) and (6, 4) give
                  // (6, 3).
                  break;
               }
            }
         }

         if(tileX == -1) {
            return false;
         } else {
            float dir = 1.0F;
            // For tiles right of column 3, the bubble flips to the left side. With tileX 6, it is
            // placed 310 pixels left of the tile, and the flip flag is true.
            if(tileX > 3) {
               dir = -1.0F;
            }

            Board.pauseGame();
            TutorialScreen.getInstance().setPending(Board.pixelX(tileX) + 310.0F * dir, Board.pixelY(tileY) + 480.0F - 42.0F, false, dir == -1.0F);
            TutorialScreen.getInstance().setPendingAction(0, Board.pixelX(tileX), Board.pixelY(tileY), 0.0F, "tut_hand_press");
            TutorialScreen.getInstance().startLevelAt(39, 400.0F, Board.pixelY(tileY) - 200.0F, mode, -1);
            refreshHighlights(new int[]{Board.indexAt(tileX, tileY)}, (int[])null);
            // Resumes the board 0.8 after the hint opens, whether or not the player has responded
            // yet.
            AppState.stage.schedule(AppState.stage, new Runnable() {
               @Override
               public void run() {
                  Board.resume();
               }
            }, 0.8F);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Shows level 24 at BoardManager cell 0 and cuts out that cell's area (4). It only runs when
    * the screen is not showing and canStart(24, mode, -1) allows it.
    */
   private static boolean showSlideHint() {
      if(!TutorialScreen.getInstance().isActive() && TutorialScreen.getInstance().canStart(24, mode, -1)) {
         TutorialScreen.getInstance().setPending(BoardManager.getCell(0).getX() + 200.0F, BoardManager.getCell(0).getY() + 420.0F, false, false);
         TutorialScreen.getInstance().startLevelAt(24, BoardManager.getCell(0).getX() + 320.0F, BoardManager.getCell(0).getY() - 140.0F, 1, -1);
         refreshHighlights(new int[]{-1}, new int[]{4});
         return true;
      } else {
         return false;
      }
   }

   /**
    * Rebuilds the mask. A null cells array lights every playable cell, while an array of -1 lights
    * none. Each area code then picks a node or a position, a shape and a size.
    */
   public static void drawHighlights(int[] cells, int[] areas) {
      MaskLayer.instance.reset();
      MaskLayer.instance.draw();
      if(cells == null) {
         for(int i = 0; i < 81; ++i) {
            if(Board.isPlayable(i)) {
               MaskLayer.instance.drawSprite(2, Board.cellX(i), Board.cellY(i), 92.0F, 92.0F);
            }
         }
      } else {
         for(int i = 0; i < cells.length; ++i) {
            int cell = cells[i];
            if(cell >= 0) {
               MaskLayer.instance.drawSprite(2, Board.cellX(cell), Board.cellY(cell), 92.0F, 92.0F);
            }
         }
      }

      if(areas != null) {
         for(int i = 0; i < areas.length; ++i) {
            float x = 0.0F;
            float y = 0.0F;
            int node = -1;
            // Defaults for each area are shape 2, 180 by 180, at (0, 0), with no screen node.
            int shape = 2;
            float width = 180.0F;
            float height = 180.0F;
            switch(areas[i]) {
               case 1:
                  node = GameScreen.hudController.getCounterValue();
                  width = 240.0F;
                  height = 120.0F;
                  break;
               case 2:
                  node = GameScreen.hudController.getTimerValue();
                  shape = 3;
                  break;
               case 3:
                  node = GameScreen.hudController.getLivesValue();
                  width = 180.0F;
                  height = 120.0F;
                  break;
               case 4:
               case 5:
                  // Codes 4 and 5 map to BoardManager cells 0 and 1.
                  x = BoardManager.getCell(areas[i] - 4).getX();
                  y = BoardManager.getCell(areas[i] - 4).getY();
                  shape = 3;
                  break;
               case 6:
               case 7:
               case 8:
                  // Codes 6 to 8 map to item slots 0 to 2.
                  x = ItemSlots.slotX(areas[i] - 6);
                  y = ItemSlots.slotY(areas[i] - 6);
                  width = 110.0F;
                  height = 110.0F;
                  break;
               case 9:
                  node = GameScreen.missionController.getPanel().getIndex();
                  width = 360.0F;
                  height = 320.0F;
            }

            // screen nodes give their own position
            if(node != -1) {
               NodeTable.draw(node);
               x = NodeTable.getPivotX(node);
               y = NodeTable.getPivotY(node);
            }

            // A -1 entry draws nothing, but if it came with a node, that node would still have
            // been drawn above.
            if(areas[i] != -1) {
               MaskLayer.instance.drawSprite(shape, x, y, width, height);
            }
         }
      }

      // Unloading and switching the mask mode happen once, after all cells and areas have been
      // drawn.
      MaskLayer.instance.unload();
      MaskLayer.instance.setMode(true, 1);
   }
}
