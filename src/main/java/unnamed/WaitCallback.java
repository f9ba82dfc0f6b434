package unnamed;

/**
 * Told when a chunk worker parks to wait for work and when it goes on again.
 */
public interface WaitCallback {
   void onWait();

   void onReady();
}
