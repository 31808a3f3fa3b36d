/*
 * Thread subclass adding nothing; it behaves like a plain Thread.
 */
package game.jewellustjrn;

class BackgroundThread extends Thread {
}
