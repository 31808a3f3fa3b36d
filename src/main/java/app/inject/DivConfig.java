/*
 * Carries the nine dependencies that a layout is configured with as final public fields, set once
 * in the constructor in the order of its parameters. Nothing is checked or called here: each value
 * is only held and handed on, so a null passed in stays null for whoever reads the field.
 */
package app.inject;

import android.content.Context;

import app.clock.ClockSource;
import app.data.DispatcherSource;
import app.data.StorageSource;
import app.factory.EventsSource;
import app.factory.SettingsSource;
import app.request.RequestSource;
import app.session.SessionSource;
import app.view.ViewFinder;

/** The parts a layout is configured with, as ProviderFactory hands them over. */
public final class DivConfig {
  public final SettingsSource settings;
  public final StorageSource storage;
  public final ViewFinder viewFinder;
  public final ClockSource clock;
  public final EventsSource events;
  public final SessionSource session;
  public final DispatcherSource dispatcher;
  public final RequestSource requests;
  /**
   * The Android Context; the other eight fields are the app's own source types.
   */
  public final Context context;

  public DivConfig(
    SettingsSource settings,
    StorageSource storage,
    ViewFinder viewFinder,
    ClockSource clock,
    EventsSource events,
    SessionSource session,
    DispatcherSource dispatcher,
    RequestSource requests,
    Context context) {
    this.settings = settings;
    this.storage = storage;
    this.viewFinder = viewFinder;
    this.clock = clock;
    this.events = events;
    this.session = session;
    this.dispatcher = dispatcher;
    this.requests = requests;
    this.context = context;
  }
}
