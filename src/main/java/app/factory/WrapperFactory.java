/*
 * Injection factory that, on each get, asks its Audio provider for an instance and passes it to a
 * new MathUtil; create and newInstance are static forms of the same steps.
 */
package app.factory;

public final class WrapperFactory implements inject.Factory<MathUtil> {
	
	private final provision.Provider<Audio> audioProvider;
	
	public WrapperFactory(provision.Provider<Audio> audioProvider) {
		this.audioProvider = audioProvider;
	}
	
	public static WrapperFactory create(provision.Provider<Audio> audioProvider) {
		return new WrapperFactory(audioProvider);
	}
	
	public static MathUtil newInstance(Audio provider) {
		return new MathUtil(provider);
	}
	
	@Override
	public MathUtil get() {
		return newInstance(audioProvider.get());
	}
	
}
