/*
 * Holds five components taken from a LazyViewModel builder, each cast to its type when the holder
 * is constructed, so a builder field of the wrong type throws ClassCastException right away.
 */
package unnamed;

public final class ComponentHolder3 {
   public final AdsConfig adsConfig;
   public final EventSink eventSink;
   public final NetworkClient networkClient;
   public final Storage storage;
   public final Session session;

   public ComponentHolder3(LazyViewModel builder) {
      this.adsConfig = (AdsConfig)builder.adsConfig;
      this.eventSink = (EventSink)builder.eventSink;
      this.networkClient = (NetworkClient)builder.networkClient;
      this.storage = (Storage)builder.storage;
      this.session = (Session)builder.session;
   }
}
