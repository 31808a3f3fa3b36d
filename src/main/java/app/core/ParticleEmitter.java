/*
 * Extends ParticleBatch with emitter settings (speed, lifetime, size, alpha and scale ranges,
 * spread, gravity, bounce, rate and looping) and with per-particle simulation arrays sized to
 * match the batch's pool.
 */
package app.core;

public class ParticleEmitter extends ParticleBatch {
	public int spawnMode = 0;

	public float minSpeed = 0.0f;
	public float maxSpeed = 0.0f;
	public float minLifetime = 0.0f;
	public float maxLifetime = 0.0f;
	public float minStartSize = 0.0f;
	public float maxStartSize = 0.0f;
	public float minEndSize = 0.0f;
	public float maxEndSize = 0.0f;
	public float spreadRatio = 0.0f;
	public float gravityY = 0.0f;

	public float spreadAngle = 0.0f;

	public float emitterX = 0.0f;
	public float emitterY = 0.0f;

	public float startAlpha = 1.0f;
	public float endAlpha = 1.0f;
	public float startScale = 1.0f;
	public float endScale = 1.0f;
	public float maxParticles = 10.0f;
	public float spawnRate = 10.0f;
	public float startSpeedScale = 1.0f;
	public float endSpeedScale = 1.0f;

	public float bounce = 0.5f;
	public boolean looping = true;

	public boolean emitting = false;
	private boolean autoRestart = true;

	private boolean visible = true;

	public float speeds[] = null;
	public float lifetimes[] = null;
	public float ages[] = null;
	public float startSizes[] = null;
	public float endSizes[] = null;
	public float startAlphas[] = null;
	public float endAlphas[] = null;
	public float rotationSpeeds[] = null;
	public int textureFrames[] = null;
	public boolean activeFlags[] = null;

	private int nextSpawnIndex = -1;

	@Override
	public void allocate(int count) {
		// Must run first: it sets this.count, which sizes every array below, and it builds the
		// shared geometry arrays and mesh.
		super.allocate(count);

		speeds = new float[this.count];
		lifetimes = new float[this.count];
		ages = new float[this.count];
		startSizes = new float[this.count];
		endSizes = new float[this.count];
		startAlphas = new float[this.count];
		endAlphas = new float[this.count];
		rotationSpeeds = new float[this.count];
		textureFrames = new int[this.count];
		activeFlags = new boolean[this.count];

		// Calls NodeTable.draw on the batch node once all arrays exist, which the base allocate
		// does not do.
		bind();
	}
}
