/*
 * Shows one install offer as a sliding panel with a caption and an offer image, and routes its two
 * buttons to opening a link or closing the panel. setAdvert has to run before enterStage, because
 * enterStage reads the stored variant's fields directly. enterStage then rebuilds the image
 * sprite, updateTimer advances it each frame and onLeave passes it to SpritePool.draw2.
 * onLoadFinished registers buttons 8 and 6, and their presses reach handleMessage as type-20
 * messages.
 */
package game.scene;

import app.core.SoundManager;
import app.billing.InstallOfferManager;
import app.core.BaseResContainer;
import app.core.NodeTable;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;

public class AdScene extends BaseScreen {

    /**
     * -1 means no offer image sprite exists; enterStage, updateTimer and onLeave all test for it
     * before touching the sprite.
     */
    private int imageId = -1;
    InstallOfferManager.Variant advert = null;
    boolean advertReady = false;

    public AdScene() {
    }

    @Override
    protected void onLeave() {
        if (imageId != -1) {
            SpritePool.draw2(imageId);
        }
    }

    @Override
    protected boolean handleMessage(InputQueue.TouchEvent msg) {
        // A type-8 message from source 4 closes the panel directly with a click sound, which is
        // the same result as button 8.
        if (msg.type == 8
                && msg.source == 4) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
            SceneManager.getInstance().hide(32);
            return true;
        }
        // Only type-20 messages with x of -1 count as button presses, and source holds the button
        // id registered in onLoadFinished.
        if (msg.type == 20 && msg.x == -1) {
            switch (msg.source) {
                case 6:
                    // The link opens only when the variant has a non-empty package name, so button
                    // 6 does nothing here for a variant without one.
                    if (advert != null
                            && advert.packageName != null
                            && !advert.packageName.isEmpty()) {
                        FileSlots.openUrl(StringTable5.get(542) + advert.packageName);
                        TextFormatter.reset();
                    }
                    break;
                case 8:
                    SceneManager.getInstance().hide(32);
                    break;
            }
        }
        // Every message, handled or not, still reaches handleDefault, and the method always
        // reports it as consumed.
        handleDefault(msg);
        return true;
    }

    @Override
    protected void updateTimer(float dt) {
        if (imageId != -1) SpritePool.update(imageId, dt);
    }

    @Override
    protected void enterStage(int stage) {
        final boolean installed = advert.installed;
        slideInElement(getSpriteId(0), 400.0f, 600.0f);
        getRasterText(3).setText("*our advertizement*\n"
                + Strings.get(advert.index + 471));
        getRasterText(7).setText(Strings.get(462));
        animateIn(0, new int[]{6}, 0.25f);
        InstallOfferManager.Variant v = advert;
        // The image path depends on both the offer index and the installed flag.
        String imageSrc = InstallOfferManager.getOfferImage(v.index, v.installed);
        // A sprite from an earlier entry is destroyed before the new one is made, so re-entering
        // does not leave an old image behind.
        if (imageId != -1) {
            SpritePool.destroy(imageId);
            imageId = -1;
        }
        imageId = BaseResContainer.createSprite(0, 0, 1, 1, 697, 372, false, 1f, 0, 0, 481, 256, false, 1, -1, 0, 1, imageSrc);
        // Because the image is parented to sprite 0, it moves with the sliding panel, and the
        // offset that follows is relative to that sprite.
        NodeTable.setParent(imageId, getSpriteId(0));
        NodeTable.setPos2D(imageId, -349.0f, -393.0f);
    }

    @Override
    public void onLoadFinished() {
        // Parks the panel half a design width to the left and 600 units down, where it waits
        // before sliding in.
        NodeTable.setPos2D(getSpriteId(0), -GameScreen.designWidth / 2, 600f);
        setButtons(new int[]{
                8, 8,
                6, 6});
    }

    public void setAdvert(InstallOfferManager.Variant adv, boolean b) {
        // A new Variant is built from adv instead of keeping the caller's reference.
        advert = new InstallOfferManager.Variant(adv);
        advertReady = b;
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public float getExitDelay() {
        return super.getExitDelay();
    }

    @Override
    protected void layoutItems() {
        slideInLayer(getSpriteId(0));
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
