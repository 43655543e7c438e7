/*
 * Wraps 2D drawing around a shared camera, a SpriteBatch and a ShapeRenderer held as static state,
 * and initRender must run first. Sprite draws keep one batch open while the texture stays the
 * same, and end and restart it when the texture changes. Shape draws end the batch before drawing.
 * Colour and alpha stored by setARGB or setAlpha tint later draws. When fps60 is false, sprite
 * draws happen only on even values of frameCounter.
 */
package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.galsaria.neoteria.Globals;

public class Render {
    public static ShapeRenderer shapeRenderer;
    public static SpriteBatch batch;

    public static int width;
    public static int height;
    public static int effectiveWidth;
    public static int effectiveHeight;

    public static int fullScreenWidth;
    public static int fullScreenHeight;

    public static int globalAlpha;
    public static int globalRed;
    public static int globalGreen;
    public static int globalBlue;

    /**
     * Read by every sprite draw. With fps60 false, odd values skip the draw entirely.
     */
    public static int frameCounter;

    public static int lowestFramerate=60;
    public static boolean fps60 =true;
    public static int droppedRate=0;

    public static boolean tiltedCamera=false;
    public static float cameraTilt=-2.4f;
    public static float zoom=1f;

    /**
     * Used only by the two-argument drawBitmap, so the caller must fill them before that call.
     */
    public static Rect dest=new Rect();
    public static Rect src=new Rect();

    public static OrthographicCamera camera;


    /**
     * The texture of the batch now open, or null when none is open. endBatch acts only when this
     * is non-null.
     */
    public static Texture globalTexture=null;
    public static int currentVertical;
    public static int maxVertical;
    public static int myFramerate;


    public Render() {
    }

    public static final void initRender () {
        camera = new OrthographicCamera();

        // The batch holds up to 1200 sprites before it flushes by itself.
        batch = new SpriteBatch(1200);
        batch.setBlendFunction(GL20.GL_ONE, -1);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

        frameCounter = 0;
        droppedRate = 0;

        Globals.debug("Render initialised");

    }

    /**
     * Ends the batch only if a texture was recorded and the batch is drawing. It then clears
     * globalTexture, so the next sprite draw begins a fresh batch.
     */
    public static final void endBatch () {
        if (globalTexture!=null) {
            if (batch.isDrawing()) {
                batch.end();
                globalTexture =null;
            }
        }
    }

    /**
     * Begins with the current camera matrix and normal alpha blending. Any open batch must be
     * ended first, because SpriteBatch.begin throws while the batch is already drawing.
     */
    public static final void startBatch (Texture t) {
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        globalTexture = t;
    }

    public static final void drawBitmap (Texture t, boolean mirror) {

        // In 30-frame mode, odd frames draw nothing.
        if (fps60 || frameCounter % 2 == 0) {
            // Runs of sprites from one texture share a batch. A texture change ends it and starts
            // a new one.
            if (t!=globalTexture) {
                endBatch();
                startBatch(t);
            }


            batch.setColor(1, 1, 1, globalAlpha / 255f);
            // The final true flips the source region vertically, while mirror flips it
            // horizontally.
            batch.draw(t, dest.left, dest.top, dest.width, dest.height, src.left, src.top, src.width, src.height, mirror, true);

        }

    }

    public static final void drawBitmap (Texture t, Rect src, Rect dest, boolean mirror) {
        if (fps60 || frameCounter % 2 == 0) {
            if (t!=globalTexture) {
                endBatch();
                startBatch(t);
            }
            batch.setColor(1, 1, 1, globalAlpha / 255f);
            batch.draw(t, dest.left, dest.top, dest.width, dest.height, src.left, src.top, src.width, src.height, mirror, true);
        }

    }

    /**
     * Rotates by myRotate degrees about the point offsetX, offsetY, measured from dest.left,
     * dest.top, at scale 1.
     */
    public static final void drawBitmapRotated (Texture t, Rect src, Rect dest, float myRotate, int offsetX, int offsetY, boolean mirror) {
        if (fps60 || frameCounter % 2 == 0) {
            if (t!=globalTexture) {
                endBatch();
                startBatch(t);
            }
            batch.setColor(1, 1, 1, globalAlpha / 255f);
            batch.draw(t, dest.left, dest.top, offsetX, offsetY, dest.width, dest.height, 1, 1, myRotate, src.left, src.top, src.width, src.height, mirror, true);
        }

    }

    public static final void drawBitmapRotated (Texture t, Rect src, Rect dest, float myRotate, boolean mirror) {
        // Rotates about the centre, so a dest of 64 by 32 uses the origin 32, 16.
        drawBitmapRotated(t, src, dest, myRotate, dest.width>>1, dest.height>>1,mirror);

    }

    public static final void drawBitmapScaled (Texture t, Rect src, Rect dest, float scale, boolean mirror) {
        if (fps60 || frameCounter % 2 == 0) {
            if (t!=globalTexture) {
                endBatch();
                startBatch(t);
            }
            batch.setColor(1, 1, 1, globalAlpha / 255f);
            // Scales evenly about the centre of dest, with no rotation.
            batch.draw(t, dest.left, dest.top, dest.width>>1, dest.height>>1, dest.width, dest.height, scale, scale, 0, src.left, src.top, src.width, src.height, mirror, true);
        }

    }

    /**
     * Each call pushes one scissor area and must be matched by endClip. Both flush the batch, so
     * sprites queued before the change keep the area they were drawn under.
     */
    public static final void clipRect (int x, int y, int w, int h) {
        Rectangle scissors=new Rectangle();
        Rectangle clipBounds=new Rectangle(x,y,w,h);
        // Converts the rectangle from camera space through the batch transform into screen scissor
        // coordinates.
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), clipBounds, scissors);
        batch.flush();
        ScissorStack.pushScissors(scissors);
    }

    public static final void endClip () {
        batch.flush();
        ScissorStack.popScissors();
    }

    /**
     * Takes 0 to 255 components. The stored values tint sprites by alpha and shapes by all four,
     * and they also set the GL clear colour.
     */
    public static final void setARGB (int a, int r, int g, int b) {
        globalAlpha = a;
        globalRed=r;
        globalGreen=g;
        globalBlue=b;

        Gdx.gl.glClearColor(r/255f, g/255f, b/255f, a/255f);
        shapeRenderer.setColor(r / 255f, g / 255f, b / 255f, a / 255f);

    }

    /**
     * Changes alpha only and keeps the stored RGB for shapes.
     */
    public static final void setAlpha (int a) {
        globalAlpha = a;

        Gdx.gl.glClearColor(1, 1, 1, a/255f);

        shapeRenderer.setColor(globalRed/255f, globalGreen/255f, globalBlue/255f, a/255f);

    }

    /**
     * Takes alpha from 0 to 1 and truncates it to 0 to 255, so 0.5 is stored as 127.
     */
    public static final void setAlpha (float a) {
        globalAlpha = (int)(a*255);

        Gdx.gl.glClearColor(1, 1, 1, a);
        shapeRenderer.setColor(globalRed/255f, globalGreen/255f, globalBlue/255f, a);

    }

    /**
     * Fills the whole viewport with the given colour, not the stored one. It ends the sprite batch
     * first so the batch and the shape renderer are never drawing at once.
     */
    public static final void drawPaint (int a, int r, int g, int b) {

        endBatch();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(r/255f, g/255f, b/255f, a/255f);
        shapeRenderer.rect(0, 0, camera.viewportWidth, camera.viewportHeight);
        shapeRenderer.end();

    }

    public static final void drawRect (int x, int y, int w, int h) {

        endBatch();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Colour blends by source alpha, while destination alpha adds the source alpha.
        Gdx.gl.glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE);

        shapeRenderer.setProjectionMatrix(camera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(globalRed / 255f, globalGreen / 255f, globalBlue / 255f, globalAlpha / 255f);
        shapeRenderer.rect(x, y, w, h);
        shapeRenderer.end();

    }

    /**
     * Draws a filled rectangle in the stored colour, with the same blending as drawRect.
     */
    public static final void fillRect (int x, int y, int w, int h) {

        endBatch();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE);


        shapeRenderer.setProjectionMatrix(camera.combined);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(globalRed / 255f, globalGreen / 255f, globalBlue / 255f, globalAlpha / 255f);
        shapeRenderer.rect(x, y, w, h);
        shapeRenderer.end();

    }
}
