/*
 * Swipeable introduction pages with a row of five page dots and left and right arrow images. The
 * MyScrollLayout reports each page change to onPageChanged, which greens the dot for the current
 * page and shows or hides the arrows, and a swipe past the last page calls onLastPageSwipe. With
 * the install_again extra the fifth page and its dot are removed, so page 3 becomes the last page
 * and leaving just finishes with a transition. Otherwise leaving opens FcJump in mode 1 or 2,
 * depending on a stored value and on three app checks.
 */
package ect.zalsadex.esecure;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.scroll.MyScrollLayout;
import ect.zalsadex.esecure.scroll.ScrollListener;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class ImageHelpActivity extends SuperActivity implements ScrollListener {
    private MyScrollLayout scrollLayout;
    /**
     * Read once from the launching Intent in onCreate, and false when the extra is absent.
     */
    private boolean installAgain = false;

    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView choiceOneImage;
    private ImageView choiceTwoImage;
    private ImageView choiceThreeImage;
    private ImageView choiceFourImage;
    private ImageView choiceFiveImage;
    private FrameLayout frameLayoutFive;

    private Button continueButton;
    /**
     * Static holder for the ESEC10030 value read in onLastPageSwipe. It is reset to empty there
     * when all the app checks fail.
     */
    private static String storedKey = "";

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but still before setContentView, which a window feature
        // request has to precede.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_scroll);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightImage = (ImageView) findViewById(R.id.img_right_1);
        choiceOneImage = (ImageView) findViewById(R.id.ChoiceOne);
        choiceTwoImage = (ImageView) findViewById(R.id.ChoiceTwo);
        choiceThreeImage = (ImageView) findViewById(R.id.ChoiceThree);
        choiceFourImage = (ImageView) findViewById(R.id.ChoiceFour);
        choiceFiveImage = (ImageView) findViewById(R.id.ChoiceFive);

        continueButton = (Button) findViewById(R.id.continue_using);
        frameLayoutFive = (FrameLayout) findViewById(R.id.FrameLayoutFive);

        installAgain = getIntent().getBooleanExtra("install_again", false);

        ((TextView) findViewById(R.id.agreement_textview)).setOnClickListener(new AgreementLinkListener(this));
        // This activity receives the page-change and last-page callbacks from the layout.
        scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        scrollLayout.setListener(this);

        // A repeat install drops the fifth page and hides its dot, leaving pages 0 to 3.
        if (installAgain) {
            choiceFiveImage.setVisibility(View.GONE);
            scrollLayout.removeView(frameLayoutFive);
        }
    }

    /**
     * Each branch turns exactly one dot green and the other four round, so the green dot marks
     * currentPage. For example, page 2 greens the third dot. Values outside 0 to 4 change nothing.
     */
    public final void onPageChanged(int currentPage) {
        // The first page shows only the right arrow.
        if(currentPage == 0) {
            rightImage.setVisibility(View.VISIBLE);
            leftImage.setVisibility(View.GONE);
            choiceOneImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_green));
            choiceTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFourImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFiveImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
        } else if(currentPage == 1) {
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            choiceOneImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_green));
            choiceThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFourImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFiveImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
        } else if(currentPage == 2) {
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            choiceOneImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_green));
            choiceFourImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFiveImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
        } else if(currentPage == 3){
            leftImage.setVisibility(View.VISIBLE);
            if (installAgain) {
                rightImage.setVisibility(View.GONE);
            } else {
                rightImage.setVisibility(View.VISIBLE);
            }
            choiceOneImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFourImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_green));
            choiceFiveImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
        } else if(currentPage == 4) {
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
            choiceOneImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceTwoImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceThreeImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFourImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_round));
            choiceFiveImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_green));
            // The continue button gets a listener only once page 4 is reached. Each visit sets a
            // new ImageHelpRetryListener in place of the previous one.
            continueButton.setOnClickListener(new ImageHelpRetryListener(this));
        }
    }

    protected void onResume() {
        super.onResume();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // The search key is consumed here, so it does nothing on this screen.
            case KeyEvent.KEYCODE_SEARCH:
            return true;
            default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The release of the search key is consumed too, so neither of its key events reaches the
     * default handling.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
            return true;
            default:
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Called by the scroll layout when the user swipes past the last page.
     */
    public final void onLastPageSwipe() {
        storedKey = SecurePrefs.getString("ESEC10030", "");
        // A repeat install only closes the guide with the fade-scale return animation and does not
        // open FcJump.
        if (installAgain) {
            finish();
            TransitionAnimator.playTransition(ImageHelpActivity.this, TransitionAnimator.fadeScaleSetReturnAnims);
        } else {
            // The stored value is treated as empty when all three checks fail: the named package
            // is below version five, and isEsmsInstalled and isEmailInstalled both return false.
            if (!AppUtil.isVersionAtLeastFive(ImageHelpActivity.this, "ect.emessager.main") && !AppUtil.isEsmsInstalled(this) && !AppUtil.isEmailInstalled(this)) {
                storedKey = "";
            }
            // An empty value opens FcJump mode 1, with the confirmation field. Otherwise mode 2
            // opens, with the single field.
            if (storedKey.equals("")) {
                FcJump.launch(ImageHelpActivity.this, 1);
            } else {
                FcJump.launch(ImageHelpActivity.this, 2);
            }
            // Finishing removes the guide from the back stack whichever mode was chosen.
            finish();
        }
    }
}
