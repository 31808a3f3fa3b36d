package app.core;

/**
 * Receives timed events. postEvent returns an int that identifies the posted event.
 */
public abstract interface EventSink
{
  public abstract void reset();
  public abstract void release();
  public abstract void setEnabled(boolean enabled);
  public abstract void pause();
  public abstract int postEvent(int eventId, float delaySec, float param, int flags);
  public abstract void resume();
  public abstract void cancel(int eventId);
  public abstract void clearAll();
  public abstract void setFlag(int flagIdx, boolean state);
  public abstract void stopAll();
  public abstract void update(float deltaTime);
}
