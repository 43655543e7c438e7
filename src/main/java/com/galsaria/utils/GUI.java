package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.galsaria.controller.GameInput;

/**
 * Text, menu rows and navigation hints. Text uses libGDX's built-in font, flipped for the y-down
 * camera and scaled so that a line is about 8 logical pixels tall. Glyph escapes (~0, }o, ...)
 * are drawn as short labels in brackets.
 */
public class GUI {
    /**
     * Passed as x to renderText: centres the text box on the screen.
     */
    public static final int textCenter = -9999;

    public static Texture guiImage;

    /**
     * The focused row, -1 for none.
     */
    public static int menuSelectedItem = 0;

    /**
     * Counts the rows drawn this frame; callers set it to 0 before the first row.
     */
    public static int menuSelectedItem2;

    /**
     * The value shown by the next renderMenuOptionSelector.
     */
    public static String menuSelectionTitle = "";

    private static final int ROW_WIDTH = 128;
    private static final int SETUP_WIDTH = 88;

    private static BitmapFont font;
    private static final GlyphLayout layout = new GlyphLayout();

    /**
     * Loads the atlas and the font, so it must run on the GL thread.
     */
    public static final void initGui (String name) {
        guiImage = new Texture(Gdx.files.internal(name), true);

        font = new BitmapFont(true);
        font.getData().setScale(0.45f);
        font.setUseIntegerPositions(false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Draws text with its top at y, wrapped in a box w wide that starts at x, or that is centred
     * on the screen when x is textCenter. Arguments 2, 6 and 7 are not used.
     */
    public static final void renderText (String s, int unused, int x, int y, int w, int unused2, int fontId) {
        s = expand(s);
        if (x == textCenter) {
            drawText(s, (Render.width - w) >> 1, y, w, Align.center, false);
        } else {
            drawText(s, x, y, w, Align.left, false);
        }
    }

    /**
     * The width renderText draws s at, on one line.
     */
    public static final int calculateWidth (String s, int fontId) {
        layout.setText(font, expand(s));
        return (int)Math.ceil(layout.width);
    }

    public static final void setDefaultSelected (int item) {
        menuSelectedItem = item;
    }

    public static final void renderMenuOptionThin (String s, int x, int y, GUIListener listener) {
        int row = menuSelectedItem2++;
        drawText(s, x, y, ROW_WIDTH, Align.left, row == menuSelectedItem);

        if (hitX(x, y - 3, x + ROW_WIDTH, y + 13) >= 0) {
            menuSelectedItem = row;
            listener.onSelected();
        } else if (row == menuSelectedItem && GameInput.anyButtonX(true, true)) {
            listener.onSelected();
        }
    }

    /**
     * Shows menuSelectionTitle at the right end of the row.
     */
    public static final void renderMenuOptionSelector (String s, int x, int y, GUIListener listener) {
        int row = menuSelectedItem2++;
        drawText(s, x, y, ROW_WIDTH, Align.left, row == menuSelectedItem);
        drawText("< " + menuSelectionTitle + " >", x, y, ROW_WIDTH, Align.right, row == menuSelectedItem);
        stepRow(row, x, y, listener);
    }

    /**
     * Shows value out of max as a bar, made of the loading bar's frame and fill from the atlas.
     */
    public static final void renderMenuOptionProgress (String s, int x, int y, int value, int max, GUIListener listener) {
        int row = menuSelectedItem2++;
        int bx = x + ROW_WIDTH - 68;
        int fill = (max > 0) ? 64 * value / max : 0;

        drawText(s, x, y, ROW_WIDTH, Align.left, row == menuSelectedItem);
        Render.src.set(203, 190, 271, 196);
        Render.dest.set(bx, y + 2, bx + 68, y + 8);
        Render.drawBitmap(guiImage, false);
        Render.src.set(205, 197, 205 + fill, 199);
        Render.dest.set(bx + 2, y + 4, bx + 2 + fill, y + 6);
        Render.drawBitmap(guiImage, false);

        stepRow(row, x, y, listener);
    }

    /**
     * One row of the key or button setup screens: the action's name and what it is bound to.
     * Index -1 is the final row; device -1 is the keyboard, 0 the first pad. The caller counts the
     * row and handles its selection.
     */
    public static final void renderMenuOptionInputSetup (int x, int y, int index, int device) {
        boolean focused = (menuSelectedItem == menuSelectedItem2);

        if (index < 0) {
            drawText(device < 0 ? "restore defaults" : "copy setup", x, y, SETUP_WIDTH, Align.left, focused);
        } else if (device < 0) {
            drawText(GameInput.keyboardConfigNames[index], x, y, SETUP_WIDTH, Align.left, focused);
            drawText(keyName(GameInput.keyboardConfig[index]), x, y, SETUP_WIDTH, Align.right, focused);
        } else {
            drawText(GameInput.gamepadConfigNames[device][index], x, y, SETUP_WIDTH, Align.left, focused);
            drawText(keyName(GameInput.gamepadConfig[device][index]), x, y, SETUP_WIDTH, Align.right, focused);
        }
    }

    /**
     * Draws the two hints at the bottom. Tapping or clicking "select" calls onSelected; tapping or
     * clicking "back", or the back key, calls onCancel. The three flags are not used.
     */
    public static final void renderNavigateInstructions (boolean unused, boolean unused2, boolean unused3, String select, String back, GUIListener listener) {
        int ty = Render.height - 24;

        if (renderHint(select, 16, ty)) {
            listener.onSelected();
        }
        if (renderHint(back, Render.width - 36, ty) || GameInput.anyBackPressed(true, true)) {
            listener.onCancel();
        }
    }

    /**
     * Up and down move the focus over the rows drawn this frame.
     */
    public static final void handleMenuSelection () {
        if (menuSelectedItem2 <= 0) {
            return;
        }
        if (GameInput.anyUpPressed(true, true)) {
            menuSelectedItem = Math.max(0, menuSelectedItem - 1);
        }
        if (GameInput.anyDownPressed(true, true)) {
            menuSelectedItem = Math.min(menuSelectedItem2 - 1, menuSelectedItem + 1);
        }
    }

    /**
     * A tap or click on the left half of the row, or left while focused, calls onPrevious; the
     * right half, or right, calls onNext.
     */
    private static void stepRow (int row, int x, int y, GUIListener listener) {
        int hx = hitX(x, y - 3, x + ROW_WIDTH, y + 13);
        if (hx >= 0) {
            menuSelectedItem = row;
            if (hx < x + (ROW_WIDTH >> 1)) {
                listener.onPrevious();
            } else {
                listener.onNext();
            }
        } else if (row == menuSelectedItem) {
            if (GameInput.anyLeftPressed(true, true)) {
                listener.onPrevious();
            }
            if (GameInput.anyRightPressed(true, true)) {
                listener.onNext();
            }
        }
    }

    /**
     * Draws a hint on the atlas button, the same button and hit box as the settings screen's
     * back button, and tells whether it was tapped or clicked.
     */
    private static boolean renderHint (String s, int tx, int ty) {
        Render.src.set(32, 221, 63, 231);
        Render.dest.set(tx, ty, tx + 31, ty + 10);
        Render.drawBitmap(guiImage, false);
        drawText(s, tx, ty + 1, 31, Align.center, false);

        return hitX(tx - 8, ty - 8, tx + 36, ty + 18) >= 0;
    }

    /**
     * The x of a tap or left click inside the box, or -1. A hit is consumed: touchReleased is
     * cleared, or the mouse button locked.
     */
    private static int hitX (int l, int t, int r, int b) {
        if (GameInput.touchReleased && GameInput.touchX >= l && GameInput.touchX <= r && GameInput.touchY >= t && GameInput.touchY <= b) {
            GameInput.touchReleased = false;
            return (int)GameInput.touchX;
        }
        if (GameInput.mbLeft && !GameInput.mbLeftLocked && GameInput.cursorX >= l && GameInput.cursorX <= r && GameInput.cursorY >= t && GameInput.cursorY <= b) {
            GameInput.mbLeftLocked = true;
            return GameInput.cursorX;
        }
        return -1;
    }

    /**
     * Draws through Render's shared batch, switching it to the font's texture the way drawBitmap
     * switches textures, at Render.globalAlpha. A focused row is drawn in yellow.
     */
    private static void drawText (String s, int x, int y, int w, int align, boolean focused) {
        if (Render.fps60 || Render.frameCounter % 2 == 0) {
            Texture t = font.getRegion().getTexture();
            if (t != Render.globalTexture) {
                Render.endBatch();
                Render.startBatch(t);
            }
            if (focused) {
                font.setColor(1, 0.85f, 0.2f, Render.globalAlpha / 255f);
            } else {
                font.setColor(1, 1, 1, Render.globalAlpha / 255f);
            }
            font.draw(Render.batch, s, x, y, w, align, true);
        }
    }

    /**
     * Replaces each glyph escape with a label: ~0 [A], ~1 [B], ~3 [Y], ~4 the keyboard action
     * key, ~6 [Esc], ~d [D-pad], and }x the key x, e.g. }o [O].
     */
    private static String expand (String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c == '~' || c == '}') && i + 1 < s.length()) {
                char n = s.charAt(++i);
                b.append('[');
                if (c == '}') {
                    b.append(Character.toUpperCase(n));
                } else {
                    switch (n) {
                        case '0': b.append("A"); break;
                        case '1': b.append("B"); break;
                        case '3': b.append("Y"); break;
                        case '4': b.append(keyName(GameInput.keyboardConfig[GameInput.kbAction])); break;
                        case '6': b.append("Esc"); break;
                        case 'd': b.append("D-pad"); break;
                        default: b.append(Character.toUpperCase(n));
                    }
                }
                b.append(']');
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * The libGDX name of a key or button code, or the number when it has none.
     */
    private static String keyName (int code) {
        String name = (code >= 0 && code <= Input.Keys.MAX_KEYCODE) ? Input.Keys.toString(code) : null;
        return (name != null) ? name : String.valueOf(code);
    }
}
