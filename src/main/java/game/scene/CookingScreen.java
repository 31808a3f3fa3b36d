/*
 * Shows the wrapped string 537 while group 12 plays an idle animation, and closes scene 37 on a
 * type-2 event once more than one second has passed since entry. updateTimer counts that time and
 * steps the animated group by hand each frame.
 */
package game.scene;

import app.core.NodeTable;
import app.core.SceneNode;
import app.core.TextFormatter;
import app.sync.InputQueue.TouchEvent;
import game.jewellustjrn.GameScreen;
import app.strings.Strings;

public class CookingScreen extends BaseScreen
{
    private final float speedFactor = 1.0f;
    private float elapsedTime;
    SceneNode cookSprite;

    public CookingScreen() {
        this.elapsedTime = 0.0f;
        this.cookSprite = null;
    }

    @Override
    protected boolean handleMessage(final TouchEvent touchEvent) {
        // A type-2 event within the first second is only passed on to onEvent, so it does not
        // close the screen.
        if (touchEvent.type == 2 && this.elapsedTime > 1.0f) {
            SceneManager.getInstance().hide(37);
        }
        this.onEvent(touchEvent);
        return true;
    }

    @Override
    protected void layoutItems() {
        this.getGroup(12).getAnimator().stop();
        // Clearing the reference stops updateTimer from stepping the stopped group.
        this.cookSprite = null;
        this.slideInLayer(this.getSpriteId(0));
    }

    @Override
    protected void updateTimer(final float delta) {
        this.elapsedTime += delta;
        if (this.cookSprite != null) {
            this.cookSprite.update(delta);
        }
    }

    @Override
    protected void enterStage(final int param) {
        // Reset on each entry so the one-second guard starts over.
        this.elapsedTime = 0.0f;
        this.slideInHeader(this.getSpriteId(0));
        this.getRasterText(11).setText(TextFormatter.wrap(Strings.get(537), 26, 2));
        (this.cookSprite = this.getGroup(12)).getAnimator().play("adv3_cook_idle", 1, 0, 0.0f);
    }

    @Override
    public void onLoadFinished() {
        NodeTable.setPos2D(this.getSpriteId(0), -(GameScreen.designWidth / 2), 600.0f);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    protected void onLeave() {
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
