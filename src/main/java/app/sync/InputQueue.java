/*
 * Collects touch, pinch, key, text and scheduled events from input callbacks into a 32-slot ring
 * buffer of packed ints and hands them to the game loop in batches. Producers call onTouch, onKey,
 * setText or the push methods, which write under a fair lock. The loop calls flush to copy pending
 * events into a reusable snapshot, then reads it with getEvent, isEmptySlot and clearSlot. Down
 * and move events also update cached mouse coordinates, and a move with a nonzero delta queues a
 * type 84 relative-motion event. createInstance makes the shared instance.
 */
package app.sync;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import adventure.AppState;

import app.core.GameBootstrap;
import app.core.MatrixUtil;

public class InputQueue {
  private boolean[] keyPressed = null;
  private boolean pinchEnabled = true;
  /**
   * Six ints per slot for 32 slots: type, x, y, value, source and a skip flag.
   */
  private int[] eventBuffer = new int[192];
  private int head = 0;
  /**
   * Number of queued events starting at head; pushEvent caps it at 31.
   */
  private int count;
  public static final Point INVALID_POINT = new Point(-1, -1);
  /**
   * Shared instance set by createInstance; AgeGateDialog posts to it when it is non-null.
   */
  public static InputQueue instance;
  /**
   * Reused by popEvent and peekEvent, so a returned event holds its values only until the next pop
   * or peek.
   */
  private app.sync.InputQueue.TouchEvent scratchEvent;
  private app.sync.InputQueue.TouchEvent[] snapshot;
  private int snapshotSize;
  FairLock lock;
  /**
   * Finger distance when the second finger went down; -1 means no pinch is in progress.
   */
  private float pinchStartDistance;
  private int lastX;
  private int lastY;
  private int mouseX;
  private int mouseY;
  private String text;
  private String pendingText;
  public float[] transform;
  public float[] inverseTransform;
  private Point tmpPoint;
  private boolean dragging;
  private boolean pressed;
  private boolean wheelActive;
  private boolean touchActive;
  /**
   * Static count of move events since the last tick; onMotion lets at most two through per tick.
   */
  private static int moveCount = 0;
  private boolean suspended;

  public InputQueue() {
    this.keyPressed = null;
    this.head = 0;
    this.count = 0;
    this.scratchEvent = new app.sync.InputQueue.TouchEvent();
    this.snapshot = new app.sync.InputQueue.TouchEvent[32];
    this.snapshotSize = 0;
    this.lock = new FairLock();
    this.pinchStartDistance = -1.0F;
    this.lastX = 0;
    this.lastY = 0;
    this.mouseX = 0;
    this.mouseY = 0;
    this.text = "";
    this.pendingText = "";
    this.transform = new float[6];
    this.inverseTransform = new float[6];
    this.tmpPoint = new Point();
    this.dragging = false;
    this.pressed = false;
    this.wheelActive = false;
    this.touchActive = false;
    this.suspended = false;
  }

  public static void createInstance() {
    instance = new InputQueue();
    // reset allocates the key array and the snapshot events, so the instance cannot be used
    // without it.
    instance.reset();
  }

  private void reset() {
    // 129 entries cover key codes 0 through 128, the range onKey accepts.
    this.keyPressed = new boolean[129];

    int i;
    for(i = 0; i < this.keyPressed.length; ++i) {
      this.keyPressed[i] = false;
    }

    for(i = 0; i < this.snapshot.length; ++i) {
      this.snapshot[i] = new app.sync.InputQueue.TouchEvent();
    }

    this.snapshotSize = 0;
    this.clear();
  }

  private void setEventFlag(int offset, boolean skip) {
    // The slot wraps around from head, so offset 0 is the oldest queued event; with head 30 and
    // offset 3 the slot is 1 and its base is 6.
    int base = (this.head + offset) % 32 * 6;
    int flag;
    if (skip) {
      flag = 1;
    } else {
      flag = 0;
    }

    this.eventBuffer[base + 5] = flag;
  }

  /**
   * Only down (1) and move (3) change state, which is also why the nested push of type 84 goes no
   * deeper. Example: the mouse at (10,10) moving to (13,8) queues 84 with dx 3 and dy -2.
   */
  private void updateMouseState(int type, int x, int y, int value, int source) {
    switch(type) {
      case 1:
        this.lastX = x;
        this.mouseX = x;
        this.lastY = y;
        this.mouseY = y;
        break;
      case 3:
        this.lastX = this.mouseX;
        this.lastY = this.mouseY;
        this.mouseX = x;
        this.mouseY = y;
        int dx = x - this.lastX;
        int dy = y - this.lastY;
        if (dx != 0 || dy != 0) {
          this.pushEvent(84, dx, dy, 0, 0);
          return;
        }
    }

  }

  private app.sync.InputQueue.TouchEvent popEvent() {
    // count is read before locking; a flagged slot comes back as type 0 and is still consumed.
    if (this.count <= 0) {
      return null;
    } else {
      this.lock.acquire();
      int current = this.head;
      int[] buffer = this.eventBuffer;
      int base = current * 6;
      if (buffer[base + 5] == 1) {
        this.scratchEvent.type = 0;
      } else {
        this.scratchEvent.type = buffer[base + 0];
        this.scratchEvent.x = buffer[base + 1];
        this.scratchEvent.y = buffer[base + 2];
        this.scratchEvent.source = buffer[base + 4];
        // value is fixed point scaled by 100000, so a pinch scale stored as 150000 is read back
        // here as 1.5.
        this.scratchEvent.time = (float)buffer[base + 3] * 1.0E-5F;
      }

      this.head = (current + 1) % 32;
      --this.count;
      this.lock.release();
      return this.scratchEvent;
    }
  }

  private void pushEvent(int type, int x, int y, int value, int source) {
    this.lock.acquire();
    int current = this.head;
    int queued = this.count;
    // Writes at the slot just past the last queued event.
    int base = (current + queued) % 32 * 6;

    int newCount = queued;
    // At 31 events the count stops growing, so further pushes overwrite the same tail slot instead
    // of wrapping onto head.
    if (queued < 31) {
      newCount = queued + 1;
    }

    this.eventBuffer[base + 1] = x;
    this.eventBuffer[base + 2] = y;
    this.eventBuffer[base + 3] = value;
    this.eventBuffer[base + 0] = type;
    this.eventBuffer[base + 4] = source;
    this.eventBuffer[base + 5] = 0;
    this.count = newCount;
    this.lock.release();
    // Runs after the lock is released; for a move it queues the relative-motion event right behind
    // this one.
    this.updateMouseState(type, x, y, value, source);
  }

  private app.sync.InputQueue.TouchEvent peekEvent(int offset) {
    // Returns null for offsets past the queued count, and reads without consuming.
    if (this.count > 0 && offset < this.count) {
      this.lock.acquire();
      int base = (this.head + offset) % 32 * 6;
      if (this.eventBuffer[base + 5] == 1) {
        this.scratchEvent.type = 0;
      } else {
        this.scratchEvent.type = this.eventBuffer[base + 0];
        this.scratchEvent.x = this.eventBuffer[base + 1];
        this.scratchEvent.y = this.eventBuffer[base + 2];
        this.scratchEvent.source = this.eventBuffer[base + 4];
        this.scratchEvent.time = (float)this.eventBuffer[base + 3] * 1.0E-5F;
      }

      this.lock.release();
      return this.scratchEvent;
    } else {
      return null;
    }
  }

  public void clear() {
    this.lock.acquire();
    this.head = 0;
    // Only the first int is zeroed; every later push rewrites a whole slot before it can be read.
    this.eventBuffer[0] = 0;
    this.count = 0;
    this.lock.release();
  }

  /**
   * Flags each queued event except types 14, 16, 17 and 18 as skipped, so flush later sees those
   * as type 0 while the rest pass through.
   */
  public void releaseStuckKeys() {
    for(int i = 0; i < InputQueue.instance.getCount(); ++i) {
      app.sync.InputQueue.TouchEvent event = null;

      try {
        event = InputQueue.instance.peekEvent(i);
      } catch (Exception e) {
      }

      if (event != null && event.type != 16 && event.type != 17 && event.type != 14 && event.type != 18) {
        InputQueue.instance.setEventFlag(i, true);
      }
    }

  }

  /**
   * index refers to the last flush; out-of-range indexes return null.
   */
  public InputQueue.TouchEvent getEvent(int index) {
    return index >= 0 && index <= this.snapshotSize - 1 ? this.snapshot[index] : null;
  }

  public boolean isEmptySlot(int index) {
    boolean empty = true;
    // Out-of-range indexes count as empty, as do skipped or cleared events.
    if (index < 0 || index > this.snapshotSize - 1 || this.snapshot[index].type == 0) {
      empty = true;
    } else {
      empty = false;
    }

    return empty;
  }

  public void clearSlot(int index) {
    if (index >= 0 && index <= this.snapshotSize - 1) {
      this.snapshot[index].type = 0;
    }

  }

  public boolean setText(String value) {
    // Copied before the lock is taken, and a null value throws here; the game side collects the
    // text with takeText after event 13.
    String copy = String.copyValueOf(value.toCharArray());
    this.lock.acquire();
    this.text = copy;
    this.lock.release();
    this.pushEvent(13, 0, 0, 0, 0);
    return true;
  }

  @TargetApi(9)
  public void onTouch(MotionEvent event) {
    int pointerCount = event.getPointerCount();
    int actionIndex = event.getActionIndex();
    event.getPointerId(actionIndex);
    float x = event.getX(actionIndex);
    float y = event.getY(actionIndex);

    int type;
    mapAction: {
      // Only one or two pointers are handled, and two only while pinchEnabled.
      if (pointerCount != 1) {
        if (pointerCount != 2 || !this.pinchEnabled) {
          return;
        }

        int action = event.getActionMasked();
        event.getPointerId(0);
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        event.getPointerId(1);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        switch(action) {
          // Action 2 is ACTION_MOVE; the pinch event carries the midpoint and the scale against
          // the start distance. Example: fingers 200 apart at the start and 300 now give scale
          // 1.5, sent as value 150000.
          case 2:
            if (this.pinchStartDistance > 0.0F) {
              float scale = MatrixUtil.length2D(x1 - x2, y1 - y2) / this.pinchStartDistance;
              this.pushEvent(81, (int)(x1 + x2) / 2, (int)(y1 + y2) / 2, (int)(scale * 100000.0F), 0);
            }
            return;
          // ACTION_POINTER_DOWN records the starting distance.
          case 5:
            this.pinchStartDistance = MatrixUtil.length2D(x1 - x2, y1 - y2);
            return;
          // ACTION_POINTER_UP ends the pinch, so later two-finger moves send nothing until a new
          // pinch starts.
          case 6:
            this.pinchStartDistance = -1.0F;
            int dpi = GameBootstrap.screenDpi;
            return;
          default:
            return;
        }
      } else {
        int action = event.getActionMasked();
        switch(action) {
          // ACTION_DOWN, ACTION_UP and ACTION_MOVE map to types 1, 2 and 3; any other action
          // queues nothing.
          case 0:
            type = 1;
            break mapAction;
          case 1:
            type = 2;
            break mapAction;
          case 2:
            type = 3;
            break mapAction;
          default:
            type = 0;
            break mapAction;
        }
      }
    }

    if (type != 0) {
      this.pushEvent(type, (int)x, (int)y, 1, 0);
    }

    // Any single-pointer event cancels a pinch in progress.
    this.pinchStartDistance = -1.0F;
  }

  public boolean onKey(int keyCode, KeyEvent event, int type) {
    if (keyCode >= 0 && keyCode <= 128) {
      // Type 9 marks the key down and any other type marks it up; codes outside 0 to 128 return
      // false without queuing.
      this.keyPressed[keyCode] = type == 9;
      this.pushEvent(type, 0, 0, 0, 0 | keyCode);
      return true;
    } else {
      return false;
    }
  }

  public void onMotion(MotionEvent event) {
    // Move events past the second one in a tick are dropped; other actions always pass through.
    if (event.getAction() == 2) {
      ++moveCount;
      if (moveCount > 2) {
        return;
      }
    }

    this.onTouch(event);
  }

  public String takeText() {
    this.lock.acquire();
    // Returns a copy and empties the pending text in one locked step.
    String result = String.copyValueOf(this.text.toCharArray());
    this.text = "";
    this.lock.release();
    return result;
  }

  public void flush() {
    // Refills the snapshot from the ring buffer until the queue is empty or 32 events are taken.
    this.snapshotSize = 0;

    while(this.snapshotSize < 32) {
      app.sync.InputQueue.TouchEvent event = this.popEvent();
      if (event == null) {
        break;
      }

      // Each field is copied because popEvent returns the shared scratch object.
      this.snapshot[this.snapshotSize].type = event.type;
      this.snapshot[this.snapshotSize].source = event.source;
      this.snapshot[this.snapshotSize].x = event.x;
      this.snapshot[this.snapshotSize].y = event.y;
      this.snapshot[this.snapshotSize].flags = event.flags;
      this.snapshot[this.snapshotSize].time = event.time;
      ++this.snapshotSize;
    }

  }

  public int getSnapshotSize() {
    return this.snapshotSize;
  }

  public int getCount() {
    return this.count;
  }

  public void tick(float delta) {
    // Resets the move throttle used by onMotion; delta is not used.
    moveCount = 0;
  }

  public void pushSimple(int type, int source) {
    this.pushEvent(type, 0, 0, 0, source);
  }

  public void pushWithPosition(int type, int source, int x, int y) {
    this.pushEvent(type, x, y, 0, source);
  }

  public void pushFull(int type, int source, int x, int y, int value) {
    this.pushEvent(type, x, y, value, source);
  }

  /**
   * Pushes the event after delay through the stage scheduler, with value 1 like a touch.
   */
  public void postEvent(final int type, final int source, final int x, final int y, float delay) {
    AppState.stage.schedule(this, new Runnable() {
      public void run() {
        InputQueue.this.pushEvent(type, x, y, 1, source);
      }
    }, delay);
  }

  /**
   * One event as the game loop reads it; time holds the stored value divided by 100000.
   */
  public static class TouchEvent {
    public int type = 0;
    public int x = 0;
    public int y = 0;
    public int flags = 0;
    public float time = 0.0F;
    public int source = 0;
  }
}
