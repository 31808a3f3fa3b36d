/*
 * Keeps one loaded storage scene and tracks every clone made from its templates, so release can
 * detach all of them before the scene's nodes are freed. loadStorage always releases the previous
 * scene first, and showCell records the gem's range and sprite for the mission panel.
 */
package adventure;

import java.util.ArrayList;

import app.core.Scene;
import app.core.SceneNode;
import game.jewellustjrn.Board;

/**
 * Holder of the shared storage scene (bin/levels/cg_storage.bin) that the puzzle screen loads:
 * the HUD, goal and effect templates that the board code shows, looks up and clones.
 */
public class Assets {
    public static Scene sceneGraph = null;
    /** The gem counter shown by the mission panel: its range (AdventureMissions.getRangeIndex), which
     * picks the piece family JewelSolver feeds, and the storage sprite of those pieces (frame = piece). */
    public static int currentType = 0;
    public static int currentSprite = -1;
    private static final ArrayList<SceneNode> clones = new ArrayList<SceneNode>();

    public static void loadStorage(String path) {
        // Releasing first detaches old clones and frees the old scene before the new one takes its
        // place in sceneGraph.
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

    public static void showCell(int gemId) {
        currentType = AdventureMissions.getRangeIndex(gemId);
        // Range index 3 selects one recipe input; every other range selects the other.
        currentSprite = Board.recipeInput(currentType == 3 ? 16896 : 16640);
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
        // Only a tracked clone is detached, so releasing one twice, or after release() cleared the
        // list, does nothing.
        if (clones.remove(clone)) {
            clone.detach();
        }
    }
}
