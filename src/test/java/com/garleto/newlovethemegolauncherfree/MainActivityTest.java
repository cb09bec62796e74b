/*
 * Robolectric tests of the start screen and the screens its three buttons open, checking the
 * shared static state: the wallpaper and animation a user picks must show on MainActivity's views
 * and, for the wallpaper, on the drawer's home view. Each test starts from a freshly set-up
 * MainActivity with those statics reset. A screen is opened by clicking its button and building
 * the activity from the Intent the click started. AsyncTasks run inline and the main looper is
 * idled so posted work ends before checks.
 */
package com.garleto.newlovethemegolauncherfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void setUp() {
        // These statics outlive a test and would carry one test's picks into the next; they are
        // reset before MainActivity is built, since onCreate reads them.
        WallpaperActivity.selectedWallpaper = null;
        MainActivity.animationOn = 0;
        MainActivity.animationIndex = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps one of MainActivity's buttons and starts the screen that it asks for. */
    <T extends Activity> T open(int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        // Building from the started Intent means a button with the wrong target fails here.
        T opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void buttonsOpenTheirScreens() {
        int[] buttons = {R.id.open_apps, R.id.open_wallpapers, R.id.open_animations};
        String[] labels = {"Apps", "Wallpapers", "Animated wallpapers"};
        Class<?>[] screens = {AppsActivity.class, WallpaperActivity.class, AnimationWallpaperActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = main.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void adScreenShowsTheLogoAndClosesWhenThereIsNoAd() {
        // Only create, not full setup: the ad dialog comes from onCreate, so this alone must show
        // it.
        Robolectric.buildActivity(MainActivity.class).create();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof InterstitialDialog);
        assertTrue(ad.isShowing());
        // The dialog's content holds a layout whose first child must be the GIFView logo.
        ViewGroup screen = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(screen.getChildAt(0) instanceof GIFView);
        // The ad stub posts its no-fill failure to the main looper; idling delivers it, and the
        // dialog must close when no ad arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
    }

    @Test
    public void pickedWallpaperBecomesTheBackgroundWithOneRadioChecked() {
        GridView grid = open(R.id.open_wallpapers, WallpaperActivity.class).findViewById(R.id.gridView);
        assertEquals(4, grid.getChildCount());
        // Expected top-left pixels of the first two wallpapers, as ARGB.
        int[] colours = {0xFF1565C0, 0xFF2E7D32};
        for (int pick = 0; pick < colours.length; pick++) {
            // Tapping the picture picks it; the same drawable object becomes both
            // selectedWallpaper and the background.
            grid.getChildAt(pick).findViewById(R.id.imageView).performClick();
            BitmapDrawable background = (BitmapDrawable) MainActivity.rootLayout.getBackground();
            assertSame(WallpaperActivity.selectedWallpaper, background);
            assertEquals(colours[pick], background.getBitmap().getPixel(0, 0));
            // Only the picked row's radio is checked, even after a second pick.
            for (int row = 0; row < grid.getChildCount(); row++) {
                RadioButton radio = grid.getChildAt(row).findViewById(R.id.radioOn);
                assertEquals(row == pick, radio.isChecked());
            }
        }
        open(R.id.open_apps, AppsActivity.class);
        // The drawer's home view shows the same drawable object.
        assertSame(WallpaperActivity.selectedWallpaper, AppsActivity.homeView.getBackground());
    }

    @Test
    public void pickedAnimationPlaysAndTheSwitchShowsOrHidesIt() {
        AnimationWallpaperActivity screen = open(R.id.open_animations, AnimationWallpaperActivity.class);
        HorizontalScrollView row = screen.findViewById(R.id.sv);
        LinearLayout thumbnails = (LinearLayout) row.getChildAt(0);
        // Each thumbnail shows the first frame colour of its animation, in the order heart, wall,
        // star, arrow.
        int[] firstFrames = {R.color.heart_1, R.color.wall_1, R.color.star_1, R.color.arrow_1};
        assertEquals(firstFrames.length, thumbnails.getChildCount());
        for (int i = 0; i < firstFrames.length; i++) {
            BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) thumbnails.getChildAt(i)).getDrawable();
            assertEquals(main.getColor(firstFrames[i]), thumbnail.getBitmap().getPixel(0, 0));
        }

        // Picking the third thumbnail stores index 2 and starts that animation on MainActivity's
        // view and on the screen's preview.
        thumbnails.getChildAt(2).performClick();
        assertEquals(2, MainActivity.animationIndex);
        for (View shown : new View[] {MainActivity.animationView, screen.findViewById(R.id.animation_holder)}) {
            AnimationDrawable animation = (AnimationDrawable) shown.getBackground();
            assertTrue(animation.isRunning());
            assertEquals(main.getColor(R.color.star_1), ((ColorDrawable) animation.getFrame(0)).getColor());
        }

        Switch toggle = screen.findViewById(R.id.setAnim);
        // Hidden until the switch is turned on, since setUp left animationOn at 0.
        assertEquals(View.GONE, MainActivity.animationView.getVisibility());
        toggle.performClick();
        // The label ends with two spaces.
        assertEquals("On  ", toggle.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.animationView.getVisibility());

        // A reopened screen reads its switch state from animationOn, so it comes up checked.
        Switch reopened = open(R.id.open_animations, AnimationWallpaperActivity.class).findViewById(R.id.setAnim);
        assertTrue(reopened.isChecked());
        reopened.performClick();
        assertEquals("Off  ", reopened.getText().toString());
        assertEquals(View.GONE, MainActivity.animationView.getVisibility());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
