package adventure;

import java.util.ArrayList;

import app.core.Scene;
import app.core.SceneNode;

/**
 * Holder of the shared storage scene (bin/levels/cg_storage.bin) that the puzzle screen loads:
 * the HUD, goal and effect templates that the board code shows, looks up and clones.
 */
public class Assets {
    public static Scene sceneGraph = null;
    private static final ArrayList<SceneNode> clones = new ArrayList<SceneNode>();

    public static void loadStorage(String path) {
        release();
        sceneGraph = new Scene();
        sceneGraph.loadResource(path);
    }

    /** Frees the clones still out and the storage scene. */
    public static void release() {
        for (int i = 0; i < clones.size(); i++) {
            clones.get(i).detach();
        }
        clones.clear();
        if (sceneGraph != null) {
            sceneGraph.releaseNodes();
            sceneGraph = null;
        }
    }

    /** A copy of the storage group template (uid id); null when the template is missing. */
    public static SceneNode obtainClone(SceneNode template, int id) {
        if (template == null) {
            return null;
        }
        SceneNode clone = template.clone();
        clones.add(clone);
        return clone;
    }

    public static void release(SceneNode clone) {
        if (clones.remove(clone)) {
            clone.detach();
        }
    }
}
