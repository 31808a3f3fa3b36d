/*
 * Shows one of three information pages at a time in the scene hidden under id 39. Control 10 steps
 * forward, control 11 steps back, and control 12 or the back key closes the scene. mStage is the
 * only navigation state. enterStage sets it and draws the page at once. Each press first runs
 * clearMedalHighlights for the page being left, then moves the index with wrap-around, then
 * redraws through AppState.stage.runDelayed after 0.21 seconds. showStage hides every stage and
 * medal node, then shows only the current page's nodes and fills its labels from Strings.
 */
package game.scene;

import app.core.NodeTable;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.InputQueue.TouchEvent;
import adventure.AppState;
import app.core.SoundManager;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.MaskLayer;
import alrorio.jewellustjrn.cgex.TutorialManager;
import java.util.Locale;

public class AdventureStageThree extends BaseScreen
{
    /**
     * Parallel arrays indexed by page 0 to 2 hold each page's node and its y offset. mMedalIds
     * lists every medal node that showStage stops, rescales and hides.
     */
    private int[] mStageButtonIds = {29, 16, 22};
    private int[] mMedalIds = {41, 54, 72};
    private int[] mStageYIndents = {-30, -36, -25};
    /**
     * Current page, kept in 0..2 by the wrap checks. Any other value makes showStage throw
     * ArrayIndexOutOfBoundsException.
     */
    private int mStage = 0;
    /**
     * Gates navigation input in handleMessage; enterStage sets it back to true.
     */
    private boolean mInteractive = true;
    
    
    /**
     * Runs before mStage changes, so it tweens the nodes of the page being left. Page 0 tweens
     * node 29, page 1 tweens node 16 and medal 41, and page 2 tweens node 22 and medals 54 and 72.
     * Slots left at -1 are skipped.
     */
    private void clearMedalHighlights()
    {
        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).animation().stop();
        }

        int[] mCoins = new int[]{-1, -1, -1};
        switch (mStage)
        {
            case 0:
                mCoins[0] = 29;
                break;
            case 1:
                mCoins[0] = 16;
                mCoins[1] = 41;
                break;
            case 2:
                mCoins[0] = 22;
                mCoins[1] = 54;
                mCoins[2] = 72;
                break;
        }

        for (int i = 0; i < mCoins.length; i++)
        {
            if (mCoins[i] != -1)
            {
                // The 0.2 passed here sits just under the 0.21 delay that handleMessage waits
                // before showStage resets every scale to 1.
                NodeTable.tweenScale(id(mCoins[i]).transform().getIndex(), 0, 1, 1, 0.2f, 3);
            }
        }
    }
    
    
    private void showStage()
    {
        // Resets every medal and stage node to scale 1, which undoes the tween from
        // clearMedalHighlights. It then hides them all, so only the current page's nodes end up
        // visible.
        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).animation().stop();
            id(mMedalIds[i]).transform().setScale(1);
        }

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).transform().setScale(1);
        }

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).visible = false;
        }

        for (int i = 0; i < mMedalIds.length; i++)
        {
            id(mMedalIds[i]).visible = false;
        }

        // Re-places the page node at its own offset; for example, page 1 lands at (0, -36, 0).
        id(mStageButtonIds[mStage]).transform().setPosition(0, mStageYIndents[mStage], 0);
        id(mStageButtonIds[mStage]).visible = true;

        switch (mStage)
        {
            case 0:
                label(37).setText(TextFormatter.wrapText(Strings.get(531), 33, 5));
                label(38).setText(TextFormatter.wrapText(Strings.get(533), 33, 2));
                label(39).setText(TextFormatter.wrapText(Strings.get(543), 33, 2));
                break;
            case 1:
                label(20).setText(TextFormatter.wrapText(Strings.get(520), 33, 6));
                // Locale.ENGLISH keeps the inserted number's formatting independent of the device
                // locale.
                label(21).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(524), 6), 33, 3));
                id(41).visible = true;
                // Node 49 stays hidden on page 1, as onLoadFinished also leaves it.
                id(49).visible = false;
                id(41).animation().play("adv3_info_ps", 1, 0, 0);
                break;
            case 2:
                id(54).visible = true;
                id(72).visible = true;
                // Both page 2 medals start at half scale before their animations play.
                id(54).transform().setScale(0.5f);
                id(72).transform().setScale(0.5f);
                label(26).setText(TextFormatter.wrapText(Strings.get(521), 33, 3));
                label(27).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(522), 4, 9), 33, 4));
                label(28).setText(TextFormatter.wrapText(String.format(Locale.ENGLISH, Strings.get(523), 10, 12), 33, 4));
                id(54).animation().play("adv3_info_medal2", 1, 0, 0);
                id(72).animation().play("adv3_info_medal3", 1, 0, 0);
                break;
        }
    }    


    @Override
    protected boolean handleMessage(TouchEvent message)
    {
        // back key
        if ((message.type == 8) && (message.source == 4))
        {
            SoundManager.instance.stopSound(R.raw.menu_btn);

            SceneManager.getInstance().hide(39);

            return true;
        }
        else if ((message.type == 20) && (message.x == -1) && (mInteractive == true))
        {
            switch (message.source)
            {
                case 11:
                    clearMedalHighlights();
                    mStage--;

                    // Wraps backwards, so stepping back from page 0 shows page 2.
                    if (mStage < 0)
                    {
                        mStage = 2;
                    }

                    // The redraw is deferred 0.21 seconds so the tween from clearMedalHighlights
                    // runs before showStage resets the scales.
                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showStage();
                        }
                    }, 0.21f);
                    break;
                case 10:
                    clearMedalHighlights();
                    mStage++;

                    // Wraps forwards, so stepping on from page 2 returns to page 0.
                    if (mStage >= 3)
                    {
                        mStage = 0;
                    }

                    AppState.stage.runDelayed(SceneManager.getInstance(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showStage();
                        }
                    }, 0.21f);
                    break;
                case 12:
                    SceneManager.getInstance().hide(39);
                    break;
            }
        }

        // Every message other than the back key is also forwarded to onEvent, and the method
        // always reports it as handled.
        onEvent(message);

        return true;
    }
    
   
    @Override
    protected void layoutItems()
    {
        // Turns off the mask fade, stops all stage node animations, slides layer 13 in and reports
        // tutorial action 3.
        MaskLayer.instance.setFadeIn(false);

        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).animation().stop();
        }

        slideInLayer(layer(13));

        TutorialManager.onAction(3);
    }
        

    @Override
    protected void onLeave()
    {
    }
    
    @Override
    protected void updateTimer(float dt)
    {
    }


    @Override
    protected void enterStage(int stage)
    {
        // Re-enables input and draws the requested page at once; stage must be 0, 1 or 2.
        mInteractive = true;
        
        slideInHeader(layer(13));

        mStage = stage;
        showStage();
    }


    @Override
    public void onLoadFinished()
    {
        // Pins the first medal entry to node 41, which is the medal page 1 shows.
        mMedalIds[0] = 41;
        id(49).visible = false;
        id(41).visible = false;

        // Every stage node starts hidden and at its own page's y offset; showStage later reveals
        // one of them.
        for (int i = 0; i < mStageButtonIds.length; i++)
        {
            id(mStageButtonIds[i]).visible = false;
            id(mStageButtonIds[i]).transform().setPosition(0, mStageYIndents[i], 0);
        }

        // Registers controls 10, 11 and 12, each listed twice; these are the sources that
        // handleMessage switches on.
        setButtons(new int[]{
                10, 10, 11, 11, 12, 12
        });
    }


    @Override
    public void onPause()
    {
        super.onPause();
    }


    @Override
    public void dispose()
    {
        super.dispose();
    }
}
