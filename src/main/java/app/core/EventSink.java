package app.core;

/**
 * Plays sounds and music. play returns the stream id of the started sound.
 */
public abstract interface EventSink
{
  public abstract void stopAllSounds();
  public abstract void resumeMusic();
  public abstract void stopMusic(boolean fade);
  public abstract void pauseMusic();
  public abstract int play(int soundId, float volume, float pan, int loop);
  public abstract void loadSounds();
  public abstract void playSound(int soundId);
  public abstract void resumeAll();
  public abstract void playMusic(int musicId, boolean fade);
  public abstract void pauseAll();
  public abstract void updateFade(float deltaTime);
}
