/*
 * Translates key events into ArcadeCanvas button flags. Both halves of onKey map keys the same
 * way. Which half runs depends only on whether the canvas holds a TouchThread or a TickThread, and
 * with neither the event is left to the system. A key down sets a Pressed flag, and a key up
 * clears both Pressed and Latched for the same button. Letter keys give a second directional
 * layout, P and M are remapped by useAltKeys and useMenuKeys, and a few raw scan codes act as
 * extra buttons.
 */
package com.galsaria.game;

import android.view.KeyEvent;
import android.view.View;

/**
 * The canvas is used only to find the current input thread; every flag is then written through
 * that thread's own canvas field.
 */
final class KeyListener implements View.OnKeyListener {
   private ArcadeCanvas canvas;

   KeyListener(ArcadeCanvas canvas) {
      this.canvas = canvas;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // key stays true through every mapped case. It becomes false only when no mapping matched or
      // no input thread exists, which tells the view system whether to pass the event on.
      boolean key = true;
      // touchThread is checked first; surfaceCreated makes only one of the two input threads, so
      // at most one branch applies at a time.
      if(this.canvas.touchThread != null) {
         TouchThread touchThread = this.canvas.touchThread;
         // Only ACTION_DOWN and ACTION_UP are handled, and each case below returns as soon as its
         // key matches.
         if(event.getAction() == KeyEvent.ACTION_DOWN) {
            // While backLatched is true, a back press is consumed but records nothing. Here only
            // the back key's ACTION_UP, or M under the menu-key layout, clears backLatched.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
               if(!touchThread.canvas.backLatched) {
                  touchThread.canvas.backPressed = true;
               }

               return key;
            }

            // Menu follows the same latch rule as back.
            if(keyCode == KeyEvent.KEYCODE_MENU) {
               if(!touchThread.canvas.menuLatched) {
                  touchThread.canvas.menuPressed = true;
               }

               return key;
            }

            // Home ends the activity at once through the canvas instead of setting a flag, which
            // requires setActivity to have been called.
            if(keyCode == KeyEvent.KEYCODE_HOME) {
               touchThread.canvas.finishActivity();
               return key;
            }

            // The centre button, 2, L, slash and scan code 305 all set confirmPressed, so the game
            // sees them as one confirm button.
            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
               touchThread.canvas.confirmPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
               touchThread.canvas.upPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
               touchThread.canvas.downPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
               touchThread.canvas.leftPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
               touchThread.canvas.rightPressed = true;
               return key;
            }

            // Number keys 1 and 2 stand for action and confirm.
            if(keyCode == KeyEvent.KEYCODE_1) {
               touchThread.canvas.actionPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_2) {
               touchThread.canvas.confirmPressed = true;
               return key;
            }

            // Read the nested negative tests from the outside in. S, A or Tab fall to the
            // outermost else and press left. F or D press right. E or W press up. Only keys
            // outside all seven continue inward.
            if(keyCode != KeyEvent.KEYCODE_S && keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_TAB) {
               if(keyCode != KeyEvent.KEYCODE_F && keyCode != KeyEvent.KEYCODE_D) {
                  if(keyCode != KeyEvent.KEYCODE_E && keyCode != KeyEvent.KEYCODE_W) {
                     // X is the down key of the letter layout; it has no negative test of its own.
                     if(keyCode == KeyEvent.KEYCODE_X) {
                        touchThread.canvas.downPressed = true;
                        return key;
                     }

                     // L and slash are further confirm keys.
                     if(keyCode == KeyEvent.KEYCODE_L || keyCode == KeyEvent.KEYCODE_SLASH) {
                        touchThread.canvas.confirmPressed = true;
                        return key;
                     }

                     // useAltKeys takes priority: when it is on, P means action, M is unmapped and
                     // useMenuKeys is not consulted. With useAltKeys off and useMenuKeys on, M
                     // acts as back and P as menu.
                     if(touchThread.canvas.useAltKeys) {
                        if(keyCode == KeyEvent.KEYCODE_P) {
                           touchThread.canvas.actionPressed = true;
                           return key;
                        }
                     } else if(touchThread.canvas.useMenuKeys) {
                        // Unlike the back key, M sets backPressed without checking backLatched.
                        if(keyCode == KeyEvent.KEYCODE_M) {
                           touchThread.canvas.backPressed = true;
                           return key;
                        }

                        if(keyCode == KeyEvent.KEYCODE_P) {
                           touchThread.canvas.menuPressed = true;
                           return key;
                        }
                     }

                     // Scan codes are tried only after every key code test has failed, so they
                     // catch keys that match no key code mapping. 308 maps to action, 305 to
                     // confirm, 304 to button 3 and 307 to button 4.
                     if(event.getScanCode() == 308) {
                        touchThread.canvas.actionPressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 305) {
                        touchThread.canvas.confirmPressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 304) {
                        touchThread.canvas.button3Pressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 307) {
                        touchThread.canvas.button4Pressed = true;
                        return key;
                     }
                  } else {
                     // Reached for E or W.
                     touchThread.canvas.upPressed = true;
                     return key;
                  }
               } else {
                  // Reached for F or D.
                  touchThread.canvas.rightPressed = true;
                  return key;
               }
            } else {
               // Reached for S, A or Tab.
               touchThread.canvas.leftPressed = true;
               return key;
            }
         }

         // Clearing Latched along with Pressed lets the key fire again on its next press.
         if(event.getAction() == KeyEvent.ACTION_UP) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
               touchThread.canvas.backPressed = false;
               touchThread.canvas.backLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_MENU) {
               touchThread.canvas.menuPressed = false;
               touchThread.canvas.menuLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
               touchThread.canvas.confirmPressed = false;
               touchThread.canvas.confirmLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
               touchThread.canvas.upPressed = false;
               touchThread.canvas.upLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
               touchThread.canvas.downPressed = false;
               touchThread.canvas.downLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
               touchThread.canvas.leftPressed = false;
               touchThread.canvas.leftLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
               touchThread.canvas.rightPressed = false;
               touchThread.canvas.rightLatched = false;
               return key;
            }

            // Same letter layout as on the press side; each release clears the Pressed and Latched
            // pair of the button that the key pressed.
            if(keyCode != KeyEvent.KEYCODE_S && keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_TAB) {
               if(keyCode != KeyEvent.KEYCODE_F && keyCode != KeyEvent.KEYCODE_D) {
                  if(keyCode != KeyEvent.KEYCODE_E && keyCode != KeyEvent.KEYCODE_W) {
                     if(keyCode == KeyEvent.KEYCODE_X) {
                        touchThread.canvas.downPressed = false;
                        touchThread.canvas.downLatched = false;
                        return key;
                     }

                     // 1 and 2 are released here, after the letter tests, while their presses are
                     // tested before them. Neither is a layout letter, so the outcome is the same.
                     if(keyCode == KeyEvent.KEYCODE_1) {
                        touchThread.canvas.actionPressed = false;
                        touchThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(keyCode == KeyEvent.KEYCODE_2) {
                        touchThread.canvas.confirmPressed = false;
                        touchThread.canvas.confirmLatched = false;
                        return key;
                     }

                     if(keyCode == KeyEvent.KEYCODE_L || keyCode == KeyEvent.KEYCODE_SLASH) {
                        touchThread.canvas.confirmPressed = false;
                        touchThread.canvas.confirmLatched = false;
                        return key;
                     }

                     // Mirrors the press mapping. useAltKeys claims P first, so menu and back are
                     // cleared by P and M only when alt keys are off.
                     if(touchThread.canvas.useAltKeys && keyCode == KeyEvent.KEYCODE_P) {
                        touchThread.canvas.actionPressed = false;
                        touchThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(!touchThread.canvas.useAltKeys && touchThread.canvas.useMenuKeys) {
                        if(keyCode == KeyEvent.KEYCODE_M) {
                           touchThread.canvas.backPressed = false;
                           touchThread.canvas.backLatched = false;
                           return key;
                        }

                        if(keyCode == KeyEvent.KEYCODE_P) {
                           touchThread.canvas.menuPressed = false;
                           touchThread.canvas.menuLatched = false;
                           return key;
                        }
                     }

                     // Scan codes again come last, matching the press side.
                     if(event.getScanCode() == 308) {
                        touchThread.canvas.actionPressed = false;
                        touchThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(event.getScanCode() == 305) {
                        touchThread.canvas.confirmPressed = false;
                        touchThread.canvas.confirmLatched = false;
                        return key;
                     }

                     if(event.getScanCode() == 304) {
                        touchThread.canvas.button3Pressed = false;
                        touchThread.canvas.button3Latched = false;
                        return key;
                     }

                     if(event.getScanCode() == 307) {
                        touchThread.canvas.button4Pressed = false;
                        touchThread.canvas.button4Latched = false;
                        return key;
                     }
                  } else {
                     touchThread.canvas.upPressed = false;
                     touchThread.canvas.upLatched = false;
                     return key;
                  }
               } else {
                  touchThread.canvas.rightPressed = false;
                  touchThread.canvas.rightLatched = false;
                  return key;
               }
            } else {
               touchThread.canvas.leftPressed = false;
               touchThread.canvas.leftLatched = false;
               return key;
            }
         }

         // Example: pressing Q matches nothing, so this line is reached and onKey returns false.
         // The same happens for any action other than down or up, such as ACTION_MULTIPLE.
         key = false;
      } else if(this.canvas.surfaceThread != null) {
         TickThread tickThread = this.canvas.surfaceThread;
         // Key repeats arrive as further ACTION_DOWN events and just set the same flag again.
         if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
               if(!tickThread.canvas.backLatched) {
                  tickThread.canvas.backPressed = true;
               }

               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_MENU) {
               if(!tickThread.canvas.menuLatched) {
                  tickThread.canvas.menuPressed = true;
               }

               return key;
            }

            // As in the other branch, Home finishes the activity at once.
            if(keyCode == KeyEvent.KEYCODE_HOME) {
               tickThread.canvas.finishActivity();
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
               tickThread.canvas.confirmPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
               tickThread.canvas.upPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
               tickThread.canvas.downPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
               tickThread.canvas.leftPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
               tickThread.canvas.rightPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_1) {
               tickThread.canvas.actionPressed = true;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_2) {
               tickThread.canvas.confirmPressed = true;
               return key;
            }

            // Left, right and up come from S/A/Tab, F/D and E/W, decided by the same nested tests
            // as in the first branch.
            if(keyCode != KeyEvent.KEYCODE_S && keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_TAB) {
               if(keyCode != KeyEvent.KEYCODE_F && keyCode != KeyEvent.KEYCODE_D) {
                  if(keyCode != KeyEvent.KEYCODE_E && keyCode != KeyEvent.KEYCODE_W) {
                     if(keyCode == KeyEvent.KEYCODE_X) {
                        tickThread.canvas.downPressed = true;
                        return key;
                     }

                     // The same confirm keys, L and slash, as in the first branch.
                     if(keyCode == KeyEvent.KEYCODE_L || keyCode == KeyEvent.KEYCODE_SLASH) {
                        tickThread.canvas.confirmPressed = true;
                        return key;
                     }

                     // The same P and M priority as on the other path: alt keys win, and menu keys
                     // apply only when alt keys are off.
                     if(tickThread.canvas.useAltKeys) {
                        if(keyCode == KeyEvent.KEYCODE_P) {
                           tickThread.canvas.actionPressed = true;
                           return key;
                        }
                     } else if(tickThread.canvas.useMenuKeys) {
                        if(keyCode == KeyEvent.KEYCODE_M) {
                           tickThread.canvas.backPressed = true;
                           return key;
                        }

                        if(keyCode == KeyEvent.KEYCODE_P) {
                           tickThread.canvas.menuPressed = true;
                           return key;
                        }
                     }

                     // Scan codes 308, 305, 304 and 307 map to action, confirm, button 3 and
                     // button 4.
                     if(event.getScanCode() == 308) {
                        tickThread.canvas.actionPressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 305) {
                        tickThread.canvas.confirmPressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 304) {
                        tickThread.canvas.button3Pressed = true;
                        return key;
                     }

                     if(event.getScanCode() == 307) {
                        tickThread.canvas.button4Pressed = true;
                        return key;
                     }
                  } else {
                     tickThread.canvas.upPressed = true;
                     return key;
                  }
               } else {
                  tickThread.canvas.rightPressed = true;
                  return key;
               }
            } else {
               tickThread.canvas.leftPressed = true;
               return key;
            }
         }

         // Releases clear Pressed and Latched together, as in the first branch.
         if(event.getAction() == KeyEvent.ACTION_UP) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
               tickThread.canvas.backPressed = false;
               tickThread.canvas.backLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_MENU) {
               tickThread.canvas.menuPressed = false;
               tickThread.canvas.menuLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
               tickThread.canvas.confirmPressed = false;
               tickThread.canvas.confirmLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
               tickThread.canvas.upPressed = false;
               tickThread.canvas.upLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
               tickThread.canvas.downPressed = false;
               tickThread.canvas.downLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
               tickThread.canvas.leftPressed = false;
               tickThread.canvas.leftLatched = false;
               return key;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
               tickThread.canvas.rightPressed = false;
               tickThread.canvas.rightLatched = false;
               return key;
            }

            if(keyCode != KeyEvent.KEYCODE_S && keyCode != KeyEvent.KEYCODE_A && keyCode != KeyEvent.KEYCODE_TAB) {
               if(keyCode != KeyEvent.KEYCODE_F && keyCode != KeyEvent.KEYCODE_D) {
                  if(keyCode != KeyEvent.KEYCODE_E && keyCode != KeyEvent.KEYCODE_W) {
                     if(keyCode == KeyEvent.KEYCODE_X) {
                        tickThread.canvas.downPressed = false;
                        tickThread.canvas.downLatched = false;
                        return key;
                     }

                     // 1 and 2 sit behind the letter tests here too.
                     if(keyCode == KeyEvent.KEYCODE_1) {
                        tickThread.canvas.actionPressed = false;
                        tickThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(keyCode == KeyEvent.KEYCODE_2) {
                        tickThread.canvas.confirmPressed = false;
                        tickThread.canvas.confirmLatched = false;
                        return key;
                     }

                     if(keyCode == KeyEvent.KEYCODE_L || keyCode == KeyEvent.KEYCODE_SLASH) {
                        tickThread.canvas.confirmPressed = false;
                        tickThread.canvas.confirmLatched = false;
                        return key;
                     }

                     // useAltKeys claims P first, and M and P clear back and menu only without it, as on press.
                     if(tickThread.canvas.useAltKeys && keyCode == KeyEvent.KEYCODE_P) {
                        tickThread.canvas.actionPressed = false;
                        tickThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(!tickThread.canvas.useAltKeys && tickThread.canvas.useMenuKeys) {
                        if(keyCode == KeyEvent.KEYCODE_M) {
                           tickThread.canvas.backPressed = false;
                           tickThread.canvas.backLatched = false;
                           return key;
                        }

                        if(keyCode == KeyEvent.KEYCODE_P) {
                           tickThread.canvas.menuPressed = false;
                           tickThread.canvas.menuLatched = false;
                           return key;
                        }
                     }

                     // Release side of the scan-code buttons.
                     if(event.getScanCode() == 308) {
                        tickThread.canvas.actionPressed = false;
                        tickThread.canvas.actionLatched = false;
                        return key;
                     }

                     if(event.getScanCode() == 305) {
                        tickThread.canvas.confirmPressed = false;
                        tickThread.canvas.confirmLatched = false;
                        return key;
                     }

                     if(event.getScanCode() == 304) {
                        tickThread.canvas.button3Pressed = false;
                        tickThread.canvas.button3Latched = false;
                        return key;
                     }

                     if(event.getScanCode() == 307) {
                        tickThread.canvas.button4Pressed = false;
                        tickThread.canvas.button4Latched = false;
                        return key;
                     }
                  } else {
                     tickThread.canvas.upPressed = false;
                     tickThread.canvas.upLatched = false;
                     return key;
                  }
               } else {
                  tickThread.canvas.rightPressed = false;
                  tickThread.canvas.rightLatched = false;
                  return key;
               }
            } else {
               tickThread.canvas.leftPressed = false;
               tickThread.canvas.leftLatched = false;
               return key;
            }
         }

         // On this path too, unmatched keys and other actions end with false.
         key = false;
      } else {
         // No input thread exists before surfaceCreated or after surfaceDestroyed, so keys are not
         // consumed then.
         key = false;
      }

      // The only exit for unmatched events; every matched key returns true from inside its case.
      return key;
   }
}
