/*
 * Injection factory that builds a SceneManager from a view, a storage, settings and a clock. The
 * four providers are stored at construction and queried on each get, and a new SceneManager
 * receives their results in that order. create and newInstance are static equivalents of
 * constructing the factory and of the final build step.
 */
package app.factory;

public final class CompositeFactory implements inject.Factory<SceneManager> {
	
	private final provision.Provider<BaseView> firstProvider;
	
	private final provision.Provider<storage.Storage> secondProvider;
	
	private final provision.Provider<storage.Settings> thirdProvider;
	
	private final provision.Provider<timing.Clock> fourthProvider;
	
	public CompositeFactory(
			provision.Provider<BaseView> firstProvider,
			provision.Provider<storage.Storage> secondProvider,
			provision.Provider<storage.Settings> thirdProvider,
			provision.Provider<timing.Clock> fourthProvider
	) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
	}
	
	public static CompositeFactory create(
			provision.Provider<BaseView> firstProvider,
			provision.Provider<storage.Storage> secondProvider,
			provision.Provider<storage.Settings> thirdProvider,
			provision.Provider<timing.Clock> fourthProvider
	) {
		return new CompositeFactory(
				firstProvider,
				secondProvider,
				thirdProvider,
				fourthProvider
		);
	}
	
	public static SceneManager newInstance(
			BaseView first,
			storage.Storage second,
			storage.Settings third,
			timing.Clock fourth
	) {
		return new SceneManager(
				first,
				second,
				third,
				fourth
		);
	}
	
	@Override
	public SceneManager get() {
		// The four provider calls run left to right in constructor-argument order, and every call
		// to get yields a new SceneManager.
		return newInstance(
				firstProvider.get(),
				secondProvider.get(),
				thirdProvider.get(),
				fourthProvider.get()
		);
	}
	
}
