/*
 * Drives MainActivity end to end under Robolectric: each test writes files into emulated external
 * storage, starts the home screen with the terms flag set, taps a category card and waits until
 * the scan lands on either the detail list or the result screen. The activity and its controller
 * are shared fields: startHome rebuilds both, and after a recreate the activity must be fetched
 * again from the controller. Permission has to be granted before startHome, and openCard must come
 * before any of the list, tick or delete helpers. The h2000dp qualifier gives a screen tall enough
 * for the RecyclerView to lay out every row as a child, which is all rows() can read.
 */
package com.file.remover.duplicatefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.file.remover.duplicatefile.activities.MainActivity;
import com.file.remover.duplicatefile.activities.TermsAndConditions;
import com.file.remover.duplicatefile.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Runs the app's jobs from MainActivity, on files made in external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    /**
     * The application context the activity also uses, so a flag saved through SharedPrefUtils here
     * is seen by an activity built afterwards; each test gets a fresh application, so each test
     * begins without the terms flag.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can call recreate(); after that, activity must be reassigned from
     * controller.get(), because the old instance is gone.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * An explicit MAIN/LAUNCHER intent for MainActivity, so the activity sees an ordinary cold
     * start from the launcher rather than the intent that TermsAndConditions sends.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, MainActivity.class.getName());
    }

    @Test
    public void launcherStartOpensTermsOnFirstRun() {
        // With no terms flag stored, the activity must forward to TermsAndConditions and finish
        // itself rather than show home.
        activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();

        assertEquals(TermsAndConditions.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingStoresTheFlagAndOpensHomeOnThisAndEveryStart() {
        // The terms screen is built on its own; tapping agree must store isTerms, finish, and hand
        // back an intent for MainActivity.
        Activity terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.act_terms_agree).performClick();

        assertTrue(SharedPrefUtils.getBooleanData(context, "isTerms"));
        assertTrue(terms.isFinishing());
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent from the terms screen and a later plain launcher start must both land on
        // mainFragment without starting another activity.
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertOn(R.id.mainFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        assertOn(R.id.mainFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void decliningStoresNothingSoTheTermsShowAgain() {
        // Declining must finish without starting anything; rerunning the first-run test then
        // proves no flag was stored, because the launcher start still forwards to the terms.
        Activity terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.act_terms_decline).performClick();

        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());
        launcherStartOpensTermsOnFirstRun();
    }

    @Test
    public void homeHidesTheToolbarAndBackFinishesTheApp() {
        startHome();
        assertEquals(View.GONE, toolbar().getVisibility());

        // Back on the home screen has nothing to pop, so it must finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardAsksForStoragePermissionAndOpensItsCategoryOnlyOnceGranted() throws IOException {
        // Two ten-byte audio files make a twin set, so a granted tap has a detail list to open.
        write(new File(Environment.getExternalStorageDirectory(), "a.mp3"), 'x', 10);
        write(new File(Environment.getExternalStorageDirectory(), "b.mp3"), 'x', 10);
        startHome();
        activity.findViewById(R.id.frag_main_audio).performClick();
        // A denied answer must give a toast and leave the app on the home screen.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("Please give permission to continue!", ShadowToast.getTextOfLatestToast());
        assertOn(R.id.mainFragment);

        activity.findViewById(R.id.frag_main_audio).performClick();
        // The grant is recorded in the application as well as sent in the answer, so the
        // permission state the system reports agrees with the reply.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        waitForScan();
        assertOn(R.id.detailFragment);
        assertEquals("Duplicate Audios", toolbar().getTitle().toString());
    }

    @Test
    public void eachDuplicateScanListsTheTwinSetsOfItsKindOnly() throws IOException {
        // Each row holds the card's id name, the expected title (null for video, which is not
        // checked), then five files: two twins with the extension in differing case, one of them
        // under sub/, a second twin pair, and a lone file.
        String[][] kinds = {
                {"frag_main_image", "Duplicate Images", "a.jpg", "b.JPG", "c.png", "d.png", "e.jpg"},
                {"frag_main_video", null, "a.mp4", "b.MP4", "c.mkv", "d.mkv", "e.mp4"},
                {"frag_main_audio", "Duplicate Audios", "a.mp3", "b.MP3", "c.wav", "d.wav", "e.mp3"},
                {"frag_main_docs", "Duplicate Documents", "a.pdf", "b.PDF", "c.txt", "d.txt", "e.pdf"},
        };
        // The row icon expected for each kind; 0 means the icon is not checked.
        int[] icons = {R.drawable.images, R.drawable.videos, R.drawable.audios, 0};
        for (int k = 0; k < kinds.length; k++) {
            String[] kind = kinds[k];
            // Earlier kinds' twins stay in storage, so each scan must leave them out too.
            File storage = Environment.getExternalStorageDirectory();
            // Every kind's first twins hold the same 2048 'x' bytes as other.apk and as the first
            // twins of earlier kinds, and every e file holds the same 'z' bytes, so a set can only
            // form when both content and kind match.
            write(new File(storage, kind[2]), 'x', 2048);
            write(new File(storage, "sub/" + kind[3]), 'x', 2048);
            write(new File(storage, kind[4]), 'y', 2048);
            write(new File(storage, kind[5]), 'y', 2048);
            write(new File(storage, kind[6]), 'z', 2048);
            write(new File(storage, "other.apk"), 'x', 2048);
            startHomeWithPermission();
            // Turns the card's id name from the table into its resource id.
            openCard(context.getResources().getIdentifier(kind[0], "id", context.getPackageName()));

            assertOn(R.id.detailFragment);
            if (kind[1] != null) {
                assertEquals(kind[1], toolbar().getTitle().toString());
            }
            // Compared as sets, because the order the two sections appear in is not fixed.
            assertEquals(new HashSet<>(Arrays.asList("Set\t1", "Set\t2")), new HashSet<>(sectionTitles()));
            assertEquals(sets(Arrays.asList(kind[2], kind[3]), Arrays.asList(kind[4], kind[5])), listedSets());
            View row = childRows().get(0);
            // 2048 bytes / 1024 = 2.00, so every child row of this scan shows "2.00 Kb".
            assertEquals("2.00 Kb", ((TextView) row.findViewById(R.id.detail_child_row_size)).getText().toString());
            ImageView icon = row.findViewById(R.id.detail_child_row_image);
            if (icons[k] != 0) {
                assertEquals(icons[k], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void otherCardListsApkTwinsAndLeavesOutAnApkWithoutOne() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // a.apk and apps/b.apk share 100 'x' bytes; c.apk has no twin; d.xapk and e.XAPK share 'z'
        // bytes, which checks that xapk is counted and that case is ignored; f.jpg matches a.apk's
        // bytes but is of another kind.
        write(new File(storage, "a.apk"), 'x', 100);
        write(new File(storage, "apps/b.apk"), 'x', 100);
        write(new File(storage, "c.apk"), 'y', 100);
        write(new File(storage, "d.xapk"), 'z', 100);
        write(new File(storage, "e.XAPK"), 'z', 100);
        write(new File(storage, "f.jpg"), 'x', 100);
        startHomeWithPermission();
        openCard(R.id.frag_main_other);

        assertEquals(sets(Arrays.asList("a.apk", "b.apk"), Arrays.asList("d.xapk", "e.XAPK")), listedSets());
    }

    @Test
    public void emptyFolderScanListsOnlyInnermostEmptyFoldersOutsideAndroid() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        File empty = new File(storage, "empty");
        File inner = new File(storage, "outer/inner");
        // empty and outer/inner are the folders expected; outer is left out because it holds
        // inner.
        assertTrue(empty.mkdirs() && inner.mkdirs());
        // Both of these folders are empty yet must not be listed: data under the root's Android
        // folder, and a folder named Android under docs.
        assertTrue(new File(storage, "Android/data").mkdirs() && new File(storage, "docs/Android").mkdirs());
        // The text file makes docs non-empty, so docs is not listed either.
        write(new File(storage, "docs/note.txt"), 'x', 10);
        startHomeWithPermission();
        openCard(R.id.frag_main_empty);

        assertEquals("Empty Folders", toolbar().getTitle().toString());
        Set<String> listed = new HashSet<>();
        for (View row : rows()) {
            listed.add(((TextView) row.findViewById(R.id.empty_folder_row_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(empty.getAbsolutePath(), inner.getAbsolutePath())), listed);

        // Row order is not fixed, so the path to delete is read from the row that was ticked
        // rather than assumed.
        CheckBox tick = rows().get(0).findViewById(R.id.empty_folder_row_check);
        tick.performClick();
        File ticked = new File(((TextView) rows().get(0).findViewById(R.id.empty_folder_row_name)).getText().toString());
        confirmDelete();
        assertEquals("1 Item(s) deleted successfully", resultText());
        assertFalse(ticked.exists());
        // Only the ticked folder goes; the other empty folder has to survive.
        assertTrue(empty.exists() || inner.exists());
    }

    @Test
    public void tickingAndUntickingUpdatesSizeAndCount() throws IOException {
        // Each of the two image twins is 2048 bytes: ticking one gives 2.00 Kb, both give 4.00 Kb,
        // and unticking the first drops back to 2.00 Kb with one selected.
        scanImageTwins();
        List<View> files = childRows();
        tick(files.get(0));
        assertCounters("Size : 2.00 Kb", "Selected Files : 1");
        tick(files.get(1));
        assertCounters("Size : 4.00 Kb", "Selected Files : 2");
        tick(files.get(0));
        assertCounters("Size : 2.00 Kb", "Selected Files : 1");
    }

    @Test
    public void tappingAFileOpensItThroughTheFileProvider() throws IOException {
        // Robolectric's MIME map starts out empty, so jpg is mapped here for the intent to carry
        // image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        scanImageTwins();
        View row = childRows().get(0);
        String name = ((TextView) row.findViewById(R.id.detail_child_row_name)).getText().toString();
        row.findViewById(R.id.detail_child_row_layout).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", view.getData().getAuthority());
        // The file is exposed as a content URI from the app's provider authority, with read
        // permission granted, instead of as a file path.
        assertTrue(view.getData().getPath().endsWith("/" + name));
        assertEquals("image/jpeg", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With no app that opens it, the tap says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.detail_child_row_layout).performClick();
        assertEquals("No app found to open this file!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteNeedsATickAndAConfirmationThenRemovesTheTickedFiles() throws IOException {
        scanImageTwins();
        View delete = activity.findViewById(R.id.frag_detail_delete);
        delete.performClick();
        // Delete with nothing ticked must stop at a toast, and no dialog with a delete button may
        // appear.
        assertEquals("Can't delete,all items are unchecked! ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_delete));

        View row = childRows().get(0);
        File ticked = new File(Environment.getExternalStorageDirectory(),
                ((TextView) row.findViewById(R.id.detail_child_row_name)).getText().toString());
        tick(row);
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling closes the dialog and leaves the ticked file on disk.
        dialog.findViewById(R.id.delete_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ticked.exists());

        confirmDelete();
        assertEquals("1 Item(s) deleted successfully", resultText());
        assertFalse(ticked.exists());
        // Of the two twins only the unticked one is left in storage.
        assertEquals(1, Environment.getExternalStorageDirectory().list().length);
    }

    @Test
    public void aScanThatFindsNothingSaysSoAndTheResultScreenLeadsHome() throws IOException {
        // A single file has no twin, so the image scan goes straight to the result screen.
        write(new File(Environment.getExternalStorageDirectory(), "alone.jpg"), 'x', 10);
        startHomeWithPermission();
        openCard(R.id.frag_main_image);
        assertEquals("Nothing Found!", resultText());
        assertEquals(View.VISIBLE, toolbar().getVisibility());
        // The result screen shows the toolbar with the arrow icon, and both back and the arrow
        // must lead home.
        assertEquals(R.drawable.arrow, shadowOf(toolbar().getNavigationIcon()).getCreatedFromResId());

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertOn(R.id.mainFragment);

        openCard(R.id.frag_main_image);
        navigationButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOn(R.id.mainFragment);
        assertEquals(View.GONE, toolbar().getVisibility());

        // Turning the device while the scan runs: the gone screen's scan ends quietly and the
        // new screen's own scan gives the result.
        List<Runnable> heldScans = new ArrayList<>();
        // Scan tasks are held rather than run, so the scan is still pending when the activity is
        // recreated; running every held task afterwards completes both the old screen's scan and
        // the new screen's scan.
        ShadowPausedAsyncTask.overrideExecutor(heldScans::add);
        activity.findViewById(R.id.frag_main_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        activity = controller.get();
        heldScans.forEach(Runnable::run);
        // Only the new screen's scan may move navigation; the old one must finish without crashing
        // or changing the result.
        waitUntil(() -> currentDestination() == R.id.deletionSuccessFragment);
        assertEquals("Nothing Found!", resultText());
    }

    @Test
    public void withNoAdComingTheDetailScreenHidesItsBannerAndShowsTheArrow() throws IOException {
        scanImageTwins();
        // No ad ever arrives, so the banner layout stays gone, and the toolbar still shows the
        // arrow.
        assertEquals(View.GONE, activity.findViewById(R.id.fb_banner_layout).getVisibility());
        assertEquals(View.VISIBLE, toolbar().getVisibility());
        assertEquals(R.drawable.arrow, shadowOf(toolbar().getNavigationIcon()).getCreatedFromResId());
    }

    private void startHome() {
        // Setting the flag before the build skips the redirect to the terms screen.
        SharedPrefUtils.saveBooleanData(context, "isTerms", true);
        controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        activity = controller.get();
        assertOn(R.id.mainFragment);
    }

    private void startHomeWithPermission() {
        // Must come before startHome so the card tap finds the permission already held and makes
        // no request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startHome();
    }

    /** A card opens its category at once, as no interstitial ever loads; then the scan runs. */
    private void openCard(int cardId) {
        activity.findViewById(cardId).performClick();
        waitForScan();
    }

    /**
     * Two identical 2048-byte jpg files give one set of two child rows.
     */
    private void scanImageTwins() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        write(new File(storage, "a.jpg"), 'x', 2048);
        write(new File(storage, "b.jpg"), 'x', 2048);
        startHomeWithPermission();
        openCard(R.id.frag_main_image);
    }

    /** Answers the storage permission request as the system does. */
    private void answerPermission(int result) {
        // Robolectric records the permission request as an activity started for result; this
        // checks it asks for nothing but WRITE_EXTERNAL_STORAGE.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(names));
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Delivers the answer the way the system would, then idles the looper so the app's
        // callback runs before the test goes on.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs at least one ticked row; otherwise no confirmation dialog with a delete button
     * appears.
     */
    private void confirmDelete() {
        activity.findViewById(R.id.frag_detail_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_delete).performClick();
        waitUntil(() -> currentDestination() == R.id.deletionSuccessFragment);
    }

    /**
     * The scan runs off the main thread; it is done once navigation has reached the result screen
     * (nothing found) or the detail list has its adapter.
     */
    private void waitForScan() {
        waitUntil(() -> {
            RecyclerView recycler = activity.findViewById(R.id.frag_detail_recycler);
            return currentDestination() == R.id.deletionSuccessFragment
                    || recycler != null && recycler.getAdapter() != null;
        });
    }

    /**
     * Polls up to 1000 times at 10 ms each, about ten seconds, idling the main looper every round
     * so posted results get handled; a final idle and assert fail the test if the condition is
     * never met.
     */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private int currentDestination() {
        return Navigation.findNavController(activity, R.id.nav_host_frag).getCurrentDestination().getId();
    }

    /**
     * Compares resource entry names rather than ints, so a failure names both destinations
     * readably.
     */
    private void assertOn(int destination) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getResources().getResourceEntryName(destination),
                context.getResources().getResourceEntryName(currentDestination()));
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.act_main_toolBar);
    }

    /**
     * The toolbar draws its navigation icon in an ImageButton child, and this returns the first
     * one found.
     */
    private View navigationButton() {
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof ImageButton) {
                return toolbar().getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private String resultText() {
        return ((TextView) activity.findViewById(R.id.frag_del_text)).getText().toString();
    }

    /**
     * Reads only views the RecyclerView has laid out, which is why the test runs on a tall screen.
     */
    private List<View> rows() {
        RecyclerView recycler = activity.findViewById(R.id.frag_detail_recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /**
     * Keeps rows that contain a file name, leaving out section rows.
     */
    private List<View> childRows() {
        List<View> children = new ArrayList<>();
        for (View row : rows()) {
            if (row.findViewById(R.id.detail_child_row_name) != null) {
                children.add(row);
            }
        }
        return children;
    }

    /**
     * A section row is itself the TextView carrying detail_parent_row_name, so its id is tested
     * directly.
     */
    private List<String> sectionTitles() {
        List<String> titles = new ArrayList<>();
        for (View row : rows()) {
            if (row.getId() == R.id.detail_parent_row_name) {
                titles.add(((TextView) row).getText().toString());
            }
        }
        return titles;
    }

    /** The file names listed under each section, in the order the sections come. */
    private Set<Set<String>> listedSets() {
        // A section row starts a new set and each later file row joins it; as a set of sets, the
        // result ignores the order of sections and of files within them.
        Set<Set<String>> sets = new HashSet<>();
        Set<String> current = null;
        for (View row : rows()) {
            if (row.getId() == R.id.detail_parent_row_name) {
                current = new HashSet<>();
                sets.add(current);
            } else {
                current.add(((TextView) row.findViewById(R.id.detail_child_row_name)).getText().toString());
            }
        }
        return sets;
    }

    private void tick(View row) {
        row.findViewById(R.id.detail_child_row_check).performClick();
    }

    /**
     * Reads the detail screen's total size and selected count after a tick.
     */
    private void assertCounters(String size, String count) {
        assertEquals(size, ((TextView) activity.findViewById(R.id.frag_detail_size)).getText().toString());
        assertEquals(count, ((TextView) activity.findViewById(R.id.frag_detail_duplicates)).getText().toString());
    }

    @SafeVarargs
    private static Set<Set<String>> sets(List<String>... names) {
        Set<Set<String>> sets = new HashSet<>();
        for (List<String> set : names) {
            sets.add(new HashSet<>(set));
        }
        return sets;
    }

    /**
     * Creates parent folders first, then writes length copies of one ASCII char, one byte each, so
     * length is the file size: 2048 shows as 2.00 Kb, and files written with the same char and
     * length have identical bytes.
     */
    private static void write(File file, char content, int length) throws IOException {
        file.getParentFile().mkdirs();
        char[] chars = new char[length];
        Arrays.fill(chars, content);
        Files.write(file.toPath(), new String(chars).getBytes());
    }
}
