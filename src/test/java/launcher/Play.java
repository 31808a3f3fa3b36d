/*
 * Plays a step file against the game and prints what it shows after each step. It first makes sure
 * something answers on the game-server port, boots the game through GameHost, and turns each step
 * into a host call followed by a timed run and a dump from show. show and its helpers read private
 * game fields through GameHost.field. They turn hit areas into view points through host.at and
 * host.points, so every printed point can be fed back as a tap step.
 */
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import adventure.AppState;
import adventure.Assets;
import adventure.TutorialScreen;
import app.core.BaseResContainer;
import app.core.ListBox;
import app.core.LevelManager;
import app.core.NodeTable;
import app.core.Scene;
import app.core.Session;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.BoardManager;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.ItemSlots;
import game.scene.OptionsScreen;
import game.scene.SceneManager;
import gameserver.GameServer;

/**
 * The start command's launcher (the host's part only): starts the game-server stand-in on the ports of its
 * settings (unless something answers there), boots the game under Robolectric through GameHost (as a device
 * starts it: SplashActivity, main, the surface, frames), plays the steps of an input file and prints what the
 * game shows after each: the level, the open GUI sets, their texts, buttons and list rows (with a point to tap),
 * the puzzle's board and HUD, the crystal plates, a tutorial hint, a new toast, and an open Android dialog.
 * Run: mvn -q test -Dtest=Play -Dplay=src/test/play/start.txt
 * Steps, one a line (# starts a comment): tap X Y (view pixels), drag X1 Y1 X2 Y2, key BACK (or another KEYCODE_
 * name), button ID (the event a tap on that button gives), dialog NAME (a tap on that view of an open Android
 * dialog), type NAME TEXT (TEXT typed into that edit view of the dialog), folder (the pending folder request
 * answered with -Dfolder, default a new temporary folder), wait SECONDS, end. With -Dfollow the file is followed:
 * past its last line the game runs on and Play waits for the player to append the next steps, until `end`. At the
 * end the game stops (a game prompt still waiting for an answer fails it).
 */
@RunWith(GameHost.Runner.class)
public class Play {
    /**
     * Set once the game has booted in play; every dump helper reads through it.
     */
    private GameHost host;
    /**
     * The toast count already reported, so show prints a toast only when it appeared since the
     * previous step.
     */
    private int toasts;

    @Test
    public void play() throws Exception {
        server();
        host = GameHost.boot();
        show("start (view " + host.view.getWidth() + "x" + host.view.getHeight() + ")");
        boolean follow = Boolean.getBoolean("follow");
        BufferedReader in = Files.newBufferedReader(Paths.get(System.getProperty("play", "src/test/play/start.txt")));
        // At end of file readLine yields null; with follow the loop keeps calling it, so lines
        // appended later are picked up, and only an end step leaves the loop.
        for (String line; (line = in.readLine()) != null || follow; ) {
            if (line == null) { // -Dfollow: the game runs on while the player appends the next steps to the file
                // The 0.2 s runs keep the game running between polls while the file has no new
                // line.
                GameHost.run(0.2f);
                continue;
            }
            // Comments are cut before splitting, so a blank or comment-only line becomes a single
            // empty word; it matches no command and is skipped below, as are unknown words.
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            if (w[0].equals("end")) {
                break;
            } else if (w[0].equals("tap")) {
                host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            } else if (w[0].equals("drag")) {
                host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
            } else if (w[0].equals("key")) {
                host.key(w[1]);
            } else if (w[0].equals("button")) {
                host.button(Integer.parseInt(w[1]));
            } else if (w[0].equals("dialog")) {
                host.dialog(w[1]);
            } else if (w[0].equals("type")) {
                // The words after NAME are rejoined with single spaces, so "type name Ann  Lee"
                // types "Ann Lee".
                host.type(w[1], String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
            } else if (w[0].equals("folder")) {
                String path = System.getProperty("folder");
                // Without -Dfolder, each folder step creates a new temporary folder prefixed
                // "backups".
                File dir = path != null ? new File(path) : Files.createTempDirectory("backups").toFile();
                System.out.println("  folder picked: " + dir.getAbsolutePath());
                host.folder(dir);
            } else if (!w[0].equals("wait")) {
                continue;
            }
            // Every acted step runs 1.5 s so its effects settle before the dump; "wait 3" runs 3
            // s. The step is echoed with its comment.
            GameHost.run(w[0].equals("wait") ? Float.parseFloat(w[1]) : 1.5f);
            show(line);
        }
        // Reached on an end step or, without follow, at end of file; the reader is closed before
        // the game stops.
        in.close();
        host.close();
    }

    /** The game-server stand-in on the ports of its settings (gameserver.port, gameserver.ntpPort), unless
     *  something answers there already. */
    private static void server() {
        String host = System.getProperty("gameserver.host", "localhost");
        int port = Integer.parseInt(System.getProperty("gameserver.port", "8088"));
        int ntp = Integer.parseInt(System.getProperty("gameserver.ntpPort", "123"));
        // A successful connect means a listener is already on the HTTP port; try-with-resources
        // closes the probe at once, and the NTP port is not probed.
        try (Socket s = new Socket(host, port)) {
            System.out.println("game server: something answers at " + host + ":" + port + " already");
            return;
        } catch (IOException e) {
            // nothing answers: start the stand-in
        }
        // A failed start is reported but not fatal: the message suggests other ports, and the game
        // still boots.
        try {
            GameServer.start(port, ntp);
            System.out.println("game server stand-in: HTTP on port " + port + ", time (NTP) on port " + ntp);
        } catch (IOException e) {
            System.out.println("game server stand-in not started on ports " + port + "/" + ntp + " (" + e.getMessage()
                    + "): give free ones with -Dgameserver.port=... -Dgameserver.ntpPort=...");
        }
    }

    private void show(String step) {
        System.out.println("> " + step);
        int id = host.level();
        // A negative id means no level is up; otherwise its name is taken from LevelManager's
        // private levelNames at that id.
        System.out.println("  level " + id + (id < 0 ? "" : " " + ((String[]) GameHost.field(null, LevelManager.class, "levelNames"))[id] + " " + describe(AppState.sceneManager.getLevel((byte) id))));
        // Levels 3 and 4 get extra detail: the board with its HUD, and the plates of the
        // CrystalScreen.
        if (id == 3) puzzle();
        if (id == 4) plates((CrystalScreen) AppState.sceneManager.getLevel((byte) 4));
        for (int set : host.sets()) System.out.println("  set " + set + " " + describe(SceneManager.getInstance().getSet(set)));
        TutorialScreen tut = TutorialScreen.getInstance();
        if (tut != null && tut.isActive()) System.out.println("  tutorial hint " + tut.getCurrentLevel() + " " + describe(tut));
        // The count is updated on every call, so the same toast is never printed twice.
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        toasts = ShadowToast.shownToastCount();
        String dialog = host.dialogText();
        // The dialog text is appended right after the label with no separator added here.
        if (dialog != null) System.out.println("  Android dialog" + dialog);
    }

    private String describe(Scene s) {
        if (s == null) return "(none)";
        StringBuilder b = new StringBuilder(s.getClass().getSimpleName());
        for (String t : host.texts(s, true)) GameHost.text(b, t);
        for (int id : host.buttons(s)) {
            int[] at = host.at(s, id);
            b.append(" [button ").append(id).append(at == null ? "" : " at " + at[0] + " " + at[1]).append(']');
        }
        if (s instanceof OptionsScreen) languages(b, (OptionsScreen) s);
        // Walks the class and every superclass so that ListBox fields declared on a base scene
        // class are found too; rows ignores a null list.
        for (Class<?> c = s.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) if (f.getType() == ListBox.class) rows(b, (ListBox) GameHost.field(s, c, f.getName()));
        }
        return b.toString();
    }

    /** The board row by row (each cell's tile type as the game numbers it, . an empty cell, # no cell), with the
     *  view point of the first cell and the pitch; the HUD (its texts, the menu and help buttons, the item slots
     *  and boosters) with points to tap. */
    private void puzzle() {
        // The pitch is the view-space step from cell 0 to cell SIZE + 1. In the row-major index
        // used below, that is one row down and one column right, so one pair gives both
        // components.
        float[] first = GameHost.view(Board.cellX(0), Board.cellY(0)), next = GameHost.view(Board.cellX(Board.SIZE + 1), Board.cellY(Board.SIZE + 1));
        System.out.printf("  board: first cell at %.0f %.0f, pitch %.0f %.0f%n", first[0], first[1], next[0] - first[0], next[1] - first[1]);
        for (int r = 0; r < Board.SIZE; r++) {
            StringBuilder b = new StringBuilder("   ");
            for (int c = 0; c < Board.SIZE; c++) {
                // The index is row-major: i = r * SIZE + c. Non-playable cells print #, type 0
                // prints ., and any other type prints its number, each padded to three columns.
                int i = r * Board.SIZE + c, t = Board.getSlotType(i);
                b.append(String.format(" %3s", !Board.isPlayable(i) ? "#" : t == 0 ? "." : "" + t));
            }
            System.out.println(b);
        }
        StringBuilder b = new StringBuilder("  HUD");
        int[] nodes = (int[]) GameHost.field(Assets.sceneGraph, BaseResContainer.class, "nodeTypeCodes");
        for (int node = 0; node < nodes.length; node++) {
            // Only nodes whose type code equals 4 << 16 are fetched as labels; hidden ones and
            // those with blank text are not printed.
            Session label = Assets.sceneGraph.getNodeType(node) == 4 << 16 ? Assets.sceneGraph.getLabel(node) : null;
            if (label != null && label.visible && label.getText() != null && !label.getText().trim().isEmpty()) GameHost.text(b.append(" label ").append(node), label.getText());
        }
        String[] names = {"menu", "help"};
        for (int k = 0; k < 2; k++) {
            // Scene nodes 4 and 176 are paired with "menu" and "help" by position; each is printed
            // only while its sprite is active.
            int sprite = Assets.sceneGraph.getSpriteId(new int[] {4, 176}[k]);
            if (SpritePool.active[sprite]) point(b.append(" [").append(names[k]), host.at(sprite));
        }
        for (int i = 0; i < 3; i++) {
            ItemSlots.Item item = ItemSlots.getSlot(i);
            // Empty slots are skipped. The count comes from the profile by the item's counter id,
            // and the point is that of the item's private effectId sprite.
            if (item == null || item instanceof ItemSlots.EmptyItem) continue;
            b.append(" [item ").append(i).append(" kind ").append(item.getKind()).append(" count ").append(AppState.audio.getItemCount(item.getCounterId()));
            point(b, host.at((int) GameHost.field(item, ItemSlots.Item.class, "effectId")));
        }
        for (int i = 0; i < 2; i++) {
            BoardManager.BaseCell cell = BoardManager.getCell(i);
            // Boosters of kind 0 are left out; the point is searched with the cell's own hitTest,
            // so it lands where a tap reaches the booster.
            if (cell.getKind() != 0) point(b.append(" [booster ").append(i).append(" kind ").append(cell.getKind()), host.at(cell::hitTest));
        }
        System.out.println(b);
    }

    /** The crystal level's plates (the nodes it takes taps on), lit or not, with their points. */
    private void plates(CrystalScreen crystal) {
        StringBuilder b = new StringBuilder("  plates");
        // CrystalScreen's private slotIds lists the plate nodes; a plate counts as lit while its
        // sprite is active.
        for (int node : (int[]) GameHost.field(crystal, CrystalScreen.class, "slotIds")) {
            int sprite = crystal.getSprite(node);
            point(b.append(" [plate ").append(node).append(SpritePool.active[sprite] ? " lit" : ""), host.at(sprite));
        }
        System.out.println(b);
    }

    /** The settings' language list (node 26, while it shows): a row a language code, as OptionsScreen reads a
     *  touch on it. */
    private void languages(StringBuilder b, OptionsScreen s) {
        int panel = s.node(26);
        // The list is printed only while the panel is not fully transparent and
        // NodeTable.hasHandles is false for it.
        if (SpritePool.alpha[panel] == 0 || NodeTable.hasHandles(panel)) return;
        int[] codes = (int[]) GameHost.field(null, OptionsScreen.class, "toggleOrder");
        // Rows share the panel height equally, truncated to an int: a height of 300 with 5 codes
        // gives rows 60 high.
        int h = (int) (SpritePool.height[panel] / codes.length);
        for (int i = 0; i < codes.length; i++) {
            int row = i;
            // The y offset from the panel's top edge (pivot minus origin), divided by the row
            // height, gives a row; the point chosen is inside the panel where that row equals i.
            point(b.append(" [language row ").append(i).append(" code ").append(codes[i]), host.at((x, y) -> SpritePool.containsPoint(panel, x, y)
                    && (int) (y - (NodeTable.getPivotY(panel) - SpritePool.originY[panel])) / h == row));
        }
    }

    /** A list's rows (their texts), each with a point on each of its parts that takes a tap there (`part N` a
     *  template, `label N` a label), as ListBox.onPointer finds the part. */
    private void rows(StringBuilder b, ListBox list) {
        if (list == null || list.view == null) return;
        int count = list.getItemCount(), labels = (int) GameHost.field(list, ListBox.class, "labelCount");
        int[] ids = (int[]) GameHost.field(list, ListBox.class, "itemIds");
        String[] texts = (String[]) GameHost.field(list, ListBox.class, "itemTexts");
        // host.points scans once with part as the classifier. Every key begins with the row and a
        // space, so each row picks its own parts by that prefix; "2 part 1" prints as "(part 1 at
        // X Y)" in row 2.
        Map<String, int[]> parts = host.points((x, y) -> part(list, x, y));
        for (int row = 0; row < count; row++) {
            b.append(" [row ").append(row);
            // Texts are stored flat with labelCount entries per item, so label j of item id k sits
            // at k * labels + j.
            for (int j = 0; j < labels; j++) GameHost.text(b, texts[ids[row] * labels + j]);
            for (Map.Entry<String, int[]> p : parts.entrySet()) {
                if (p.getKey().startsWith(row + " ")) b.append(" (").append(p.getKey().substring((row + " ").length())).append(" at ").append(p.getValue()[0]).append(' ').append(p.getValue()[1]).append(')');
            }
            b.append(']');
        }
    }

    /** "ROW part N" or "ROW label N": the part of a shown row that ListBox.onPointer finds at the design point;
     *  null if none. */
    private static String part(ListBox list, float x, float y) {
        int slots = (int) GameHost.field(list, ListBox.class, "itemSlotCount"), labels = (int) GameHost.field(list, ListBox.class, "labelCount");
        int shown = (int) GameHost.field(list, ListBox.class, "visibleCount"), count = list.getItemCount();
        int first = (int) GameHost.field(list, ListBox.class, "firstRow"), ring = (int) GameHost.field(list, ListBox.class, "ringStart");
        int stride = (int) GameHost.field(list, ListBox.class, "rowStride");
        int[] items = (int[]) GameHost.field(list, ListBox.class, "items"), handles = (int[]) GameHost.field(list, ListBox.class, "slotHandles");
        Session[] widgets = (Session[]) GameHost.field(list, ListBox.class, "labelWidgets");
        float lx = x - NodeTable.getPivotX(list.view.getIndex()), ly = y - NodeTable.getPivotY(list.view.getIndex());
        // Coordinates are taken relative to the list view's pivot; a point outside its item width
        // or view height returns null before any row is tried.
        if (!(lx >= 0 && lx <= (int) GameHost.field(list, ListBox.class, "itemWidth") && ly >= 0 && ly <= (int) GameHost.field(list, ListBox.class, "viewHeight"))) return null;
        for (int i = 0; i < shown; i++) {
            // A circular list wraps the row modulo count: with count 10, first 8 and i 3 the row
            // is 1. Otherwise the loop stops at count.
            int row = (boolean) GameHost.field(list, ListBox.class, "circular") ? (first + i) % count : first + i;
            if (row >= count) break;
            // Shown rows reuse visual slots as a ring starting at ringStart: with ring 2, shown 4
            // and i 3, slot v is 1.
            int v = (ring + i) % shown;
            String hit = null;
            // j starts at 1, so part 0 is never reported. Indices below slots are template parts,
            // the rest are labels, and a later match overrides an earlier one.
            for (int j = 1; j < slots + labels; j++) {
                int handle = j < slots ? handles[v * slots + j] : widgets[j - slots + v * labels].getSlotId();
                // Each item entry holds 8 ints and entry v * stride + j must have a nonzero fifth
                // int; a handle of -1 means the part has no sprite to hit.
                if (items[(v * stride + j) * 8 + 4] != 0 && handle != -1 && SpritePool.containsPoint(handle, x, y)) hit = j < slots ? "part " + j : "label " + (j - slots);
            }
            if (hit != null) return row + " " + hit;
        }
        return null;
    }

    /**
     * The closing bracket is always added, and the point is left out when at is null.
     */
    private static void point(StringBuilder b, int[] at) {
        b.append(at == null ? "" : " at " + at[0] + " " + at[1]).append(']');
    }
}
