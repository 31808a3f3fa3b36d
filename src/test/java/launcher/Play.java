package launcher;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;

import adventure.AppState;
import app.core.LevelManager;
import app.core.Scene;
import game.scene.SceneManager;

/**
 * The start command's launcher (the host's part only): boots the game under Robolectric through GameHost (as a
 * device starts it: SplashActivity, main, the surface, frames), plays the steps of an input file and prints what
 * the game shows after each: the level, the open GUI sets, their texts and buttons (with a point to tap), and an
 * open Android dialog. Run: mvn -q test -Dtest=Play -Dplay=src/test/play/start.txt
 * Steps, one a line (# starts a comment): tap X Y (view pixels), key BACK (or another KEYCODE_ name),
 * button ID (the event a tap on that button gives), dialog NAME (a tap on that view of an open Android
 * dialog), wait SECONDS. At the end the game stops (a game prompt still waiting for an answer fails it).
 */
@RunWith(GameHost.Runner.class)
public class Play {
    private GameHost host;

    @Test
    public void play() throws Exception {
        host = GameHost.boot();
        show("start (view " + host.view.getWidth() + "x" + host.view.getHeight() + ")");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "src/test/play/start.txt")))) {
            String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
            if (w[0].equals("tap")) {
                host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            } else if (w[0].equals("key")) {
                host.key(w[1]);
            } else if (w[0].equals("button")) {
                host.button(Integer.parseInt(w[1]));
            } else if (w[0].equals("dialog")) {
                host.dialog(w[1]);
            } else if (!w[0].equals("wait")) {
                continue;
            }
            GameHost.run(w[0].equals("wait") ? Float.parseFloat(w[1]) : 1.5f);
            show(line);
        }
        host.close();
    }

    private void show(String step) {
        System.out.println("> " + step);
        int id = host.level();
        System.out.println("  level " + id + (id < 0 ? "" : " " + ((String[]) GameHost.field(null, LevelManager.class, "levelNames"))[id] + " " + describe(AppState.sceneManager.getLevel((byte) id))));
        for (int set : host.sets()) System.out.println("  set " + set + " " + describe(SceneManager.getInstance().getSet(set)));
        String dialog = host.dialogText();
        if (dialog != null) System.out.println("  Android dialog" + dialog);
    }

    private String describe(Scene s) {
        if (s == null) return "(none)";
        StringBuilder b = new StringBuilder(s.getClass().getSimpleName());
        for (String t : host.texts(s)) GameHost.text(b, t);
        for (int id : host.buttons(s)) {
            int[] at = host.at(s, id);
            b.append(" [button ").append(id).append(at == null ? "" : " at " + at[0] + " " + at[1]).append(']');
        }
        return b.toString();
    }
}
