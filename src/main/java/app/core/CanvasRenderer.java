/*
 * Draws text and fills onto a canvas chosen by layer, and sets or clears that canvas's transform.
 * setLayer picks the target, and every draw or matrix call acts on whichever canvas it last
 * picked, sharing one paint and one reusable Matrix.
 */
package app.core;

import app.sync.Paint2;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;

public class CanvasRenderer extends DirtyTracker
{
	private Canvas canvas;
	private Paint2 paint = new Paint2();

	private int layer = -1;
	private Canvas baseCanvas = null;

	/**
	 * Layer -1 selects the base canvas; any other value looks up that layer's render target.
	 */
	private void selectCanvas(int layer)
	{
		if (layer != -1)
			canvas = RenderTarget.get(layer).getCanvas();
		else
			canvas = baseCanvas;
	}

	public void setLayer(int layer)
	{
		this.layer = layer;
		selectCanvas(layer);
	}

	private void drawTextWithPaint(String text, float x, float y, Paint2 p)
	{
		// A null paint falls back to the renderer's own shared paint.
		canvas.drawText(text, x, y, (p == null ? getPaint() : p).getAndroidPaint());
	}

	public void drawColor(int color)
	{
		// SRC mode replaces pixels, alpha included, instead of blending over them.
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void drawText(String text, float x, float y, Paint2 p)
	{
		drawTextWithPaint(text, x, y, p);
	}

	public Paint2 getPaint()
	{
		return paint;
	}

	private Matrix matrix = new Matrix();

	private void clearMatrix()
	{
		matrix.reset();
		canvas.setMatrix(matrix);
	}

	public void reset()
	{
		clearMatrix();
	}

	private void applyMatrix(float[] agl, int i)
	{
		matrix.setValues(MatrixUtil.extract3x3(agl,i));
		canvas.setMatrix(matrix);
	}

	public void setMatrix(float[] agl,int i)
	{
		applyMatrix(agl,i); 
	}
}
