package app.core;

import app.sync.FileSlots;

public class SlideController
{
	/**
	 * Current offset, kept within 0..maxX and 0..maxY by clampPosition unless locked.
	 */
	public float posX = 0;
	public float posY = 0;
	/**
	 * Offset from the drag start point, refreshed on every update and again after inertial
	 * movement.
	 */
	public float deltaX = 0;
	public float deltaY = 0;

	private boolean locked=false;

	private float maxX = 100000;
	private float maxY = 100000;

	private float startX = 0;
	private float startY = 0;

	private float touchX = 0;
	private float touchY = 0;

	private float lastTouchX = 0;
	private float lastTouchY = 0;

	private float downX = 0;
	private float downY = 0;

	private long downTime = -1;

	/**
	 * While speed is above 3 this holds a unit direction, and speed holds the magnitude.
	 */
	private float velocityX = 0;
	private float velocityY = 0;

	public float getVelocityY()
	{
		return velocityY;
	}

	private float speed = 0;

	public float getSpeed()
	{
		return speed;
	}

	private boolean sliding = false;

	private boolean moved = false;

	private float friction = 1;
    private float maxSpeed = 900;

	/**
	 * Set the coordinate scale factor.
	 * @param fscale The scale factor.
	 */
	public void setScale(float fscale)
	{
		scale = fscale;
	}

	/**
	 * Set friction factor.
	 * Warning: doesn't set max slide velocity.
	 * @param ffriction The friction factor.
	 */
	public void setFriction(float ffriction)
	{
		friction = ffriction;
	}

	/**
	 * The default of -1 moves the content opposite to the finger until setScale is called.
	 */
	private float scale = -1;

	private void clampPosition()
	{
// Locked positions may leave the 0..max range.
if(locked)return;
		if (posX < 0)
			posX = 0;
		if (posY < 0)
			posY = 0;
		if (posX > maxX)
			posX = maxX;
		if (posY > maxY)
			posY = maxY;
	}

	/**
	 * Set slider start position to current dragger position.
	 */
	public void beginDrag()
	{
		startX = posX;
		startY = posY;
		moved = false;
	}

	/**
	 * Implements touch position tracking.
	 * Sets up sliding conditions.
	 * @param action Touch action.
	 * @param x Touch X coordinate.
	 * @param y Touch Y coordinate.
	 * @return boolean. Touch status.
	 */
	public boolean onTouchEvent(int action, float x, float y)
	{
		// Action codes: 1 press, 2 release, 3 drag.
		switch (action)
		{
			case 1: // press
				lastTouchX = x;
				touchX = x;
				lastTouchY = y;
				touchY = y;
				startX = posX;
				startY = posY;

				downX = x;
				downY = y;
				downTime = 0;

				speed = 0;
				velocityY = 0;
				velocityX = 0;
				sliding = false;

				return true;

			case 2: // release
				sliding = true;
				break;

			case 3: // drag
				touchX = x;
				touchY = y;
				// Movement is relative to the previous touch, so the press point sets the baseline
				// for the first drag.
				posX = posX + scale * (x - lastTouchX);
				posY = posY + scale * (y - lastTouchY);
				lastTouchX = x;
				lastTouchY = y;

				sliding = false;
				moved = true;
				clampPosition();
				// Reports handling only once the position has actually changed from the drag
				// start.
				if (posX != startX || posY != startY)
					return true;

				break;

		}

		return false;
	}

	/**
	 * Set maximal slide offset.
	 * @param x Maximal X offset.
	 * @param y Maximal Y offset.
	 */
	public void setLimits(float x, float y)
	{
		maxX = x;
		maxY = y;
	}

	public void resetVelocity()
	{
		if(sliding)
		{
			velocityY=velocityX=speed=0;
		}	
	}

	public void update(float td)
	{
		deltaX = posX - startX;
		deltaY = posY - startY;

		// Velocity is estimated only while dragging, or on the first release frame after movement.
		if (!sliding || moved)
		{
			if (td > 0)
			{
				// Exponential smoothing. For example, td = 0.05 gives factor 0.4, so 40% of the
				// new delta per second is blended in.
				float factor = MathUtil.min(8 * td, 1);
				velocityX = velocityX * speed * (1 - factor) + factor * (deltaX / td);
				velocityY = velocityY * speed * (1 - factor) + factor * (deltaY / td);
				speed = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
				// Speeds of 3 or less are treated as a stop so small jitters do not start a slide.
				if (speed > 3)
				{
					velocityX /= speed;
					velocityY /= speed;
					if (speed > maxSpeed)
						speed = maxSpeed;
				}
				else
				{
					speed = 0;
				}
			}
		}
		
		if (sliding)
		{			
			posX += velocityX * speed * td;
			posY += velocityY * speed * td;
			// Deceleration is 400 * friction per second. At friction 1, a 900 speed stops after
			// 2.25 s.
			speed -= 400 * friction * td;
			if (speed < 0)
			{
				speed = 0;
				sliding = false;
				FileSlots.logDebug("SlideCtrl mov stop");
			}

			clampPosition();

			deltaX = posX - startX;
			deltaY = posY - startY;
		}
	}

	public void setMaxSpeed(float s)
    {
        maxSpeed = s*GameBootstrap.scaleX;
    }
}
