/*
 * Drives SirensActivity through its grid taps, long-press dialog, contact picker, share and rating
 * icons and back-key dialog. Each check reads what Robolectric recorded: media players, copied
 * files, broadcasts, content-resolver inserts and updates, system settings, toasts and started
 * intents. Each test starts with launch, which hooks media-player creation before the activity
 * exists, so every player the activity makes lands in players in creation order. tap, longPress
 * and press play the user's part, and press runs the main looper so posted work finishes before
 * any assertion.
 */
package com.zenbetra.birdsringtones.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SirensActivityTest {

    /**
     * Players in the order the activity created them; tests read them by index, so players.get(0)
     * is the first sound played in that test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    private ActivityController<? extends Activity> controller;

    private SirensActivity activity;

    /**
     * Records every insert and update made through the activity's resolver and returns the cursors
     * given to setCursor.
     */
    private ShadowContentResolver resolver;

    @Before
    public void launch() throws Exception {
        // The host's part: every sound lasts one second, and each new player is noted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Both hooks are set before launch because the activity can create players from its first
        // lifecycle step, and players created earlier would go unrecorded.
        controller = LaunchApp.launch();
        activity = (SirensActivity) controller.get();
        resolver = shadowOf(activity.getContentResolver());
    }

    @Test
    public void launcherShowsTheBirdsInOrderAndShowsTheFirstInterstitial() {
        // The loop compares each of the 51 rows with the activity's name and image lists at the
        // same index, so an entry shifted in one list but not the other fails at that index.
        assertEquals(51, activity.grid.getCount());
        for (int i = 0; i < 51; i++) {
            android.view.View row = activity.adapter.getView(i, null, activity.grid);
            assertEquals(activity.dataNameList.get(i),
                    ((TextView) row.findViewById(R.id.textViewButtonName)).getText().toString());
            assertEquals((int) activity.dataImageList.get(i), shadowOf(
                    ((ImageView) row.findViewById(R.id.imageViewSiren)).getDrawable()).getCreatedFromResId());
        }
        // Spot checks tie the lists to known entries: the first three names, the last two images
        // and the last name, at index 50.
        assertEquals(Arrays.asList("Anhinga", "Black Bird", "Blue jay"), activity.dataNameList.subList(0, 3));
        assertEquals(Arrays.asList(R.drawable.weaver, R.drawable.woodpecker), activity.dataImageList.subList(49, 51));
        assertEquals("Woodpecker", activity.dataNameList.get(50));
        // The first interstitial was shown (used up) once loaded; the second waits loaded.
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertTrue(activity.mInterstitialAd2.isLoaded());
    }

    @Test
    public void tapPlaysTheBirdsOwnSoundAndPlayersAreReleased() {
        tap(2);
        assertEquals(sound(R.raw.bluejay), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());

        // A second tap releases the playing player before a new one is made, so players.get(1) is
        // the woodpecker.
        tap(50);
        assertReleased(players.get(0));
        assertEquals(sound(R.raw.woodpecker), shadowOf(players.get(1)).getDataSource());

        // One second of looper time reaches the end of the one-second sound; completing the sound
        // releases its player.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertReleased(players.get(1));

        // A player still playing when the activity is destroyed is released during teardown.
        tap(0);
        controller.destroy();
        assertReleased(players.get(2));
    }

    @Test
    public void longPressStopsTheSoundShowsTheSecondInterstitialAndCancelChangesNothing() {
        // A sound plays first so the long press has something to stop.
        tap(0);
        AlertDialog dialog = longPress(0);
        assertReleased(players.get(0));
        // Showing the second interstitial clears its loaded flag. It is true again only after the
        // looper runs, which shows that a reload was requested and completes on the main thread.
        assertFalse(activity.mInterstitialAd2.isLoaded());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mInterstitialAd2.isLoaded());

        assertEquals("Set as...", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("Ringtone", "Notification", "Alarm", "Contact"),
                Arrays.asList(shadowOf(dialog).getItems()));
        // Cancel leaves no ringtones folder and no MediaStore insert, so nothing is copied before
        // a choice is made.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(ringtones().exists());
        assertTrue(resolver.getInsertStatements().isEmpty());
    }

    @Test
    public void ringtoneNotificationAndAlarmCopyTheSoundAndBecomeTheDefault() throws Exception {
        // The three arrays line up by index with the dialog's items 0 to 2.
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_ALARM};
        String[] choices = {"Ringtone", "Notification", "Alarm"};
        // Each pass long-presses Blue jay again. Records pile up across passes, so this pass reads
        // the broadcast at index choice and the inserts from index 2 * choice.
        for (int choice = 0; choice < 3; choice++) {
            shadowOf(longPress(2)).clickOnItem(choice);

            // The file is named after the bird's display name plus .mp3, and each pass writes the
            // same file again.
            File saved = new File(ringtones(), "Blue jay.mp3");
            assertArrayEquals(rawBytes(R.raw.bluejay), Files.readAllBytes(saved.toPath()));
            Intent scan = shadowOf(activity).getBroadcastIntents().get(choice);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(saved.getPath(), scan.getData().getPath());

            // Each choice makes two inserts, so its first is at 2 * choice. The settings value
            // ends with that insert's row id, which the shadow resolver numbers one past its
            // index: Alarm (2) reads insert 4 and expects the URI ending in /5.
            int first = 2 * choice;
            ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(first);
            ContentValues values = insert.getContentValues();
            assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
            assertEquals("Blue jay.mp3", values.getAsString(MediaStore.MediaColumns.TITLE));
            assertEquals("audio/mp3", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            assertTrue(values.getAsBoolean(flags[choice]));
            assertEquals(insert.getUri() + "/" + (first + 1),
                    Settings.System.getString(activity.getContentResolver(), settings[choice]));
            assertEquals(choices[choice] + " Successfully Adjusted", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void contactGetsTheCopiedSoundAsItsRingtone() throws Exception {
        // Position 36 is Parrot, whose sound is R.raw.parrots; the copy is made before any contact
        // is returned.
        Uri picked = pickContactFor(36);
        File saved = new File(ringtones(), "Parrot.mp3");
        assertArrayEquals(rawBytes(R.raw.parrots), Files.readAllBytes(saved.toPath()));

        // The update must be built from the CONTACT_ID column, not from the picked row's _ID, and
        // the toast takes its name from DISPLAY_NAME.
        RoboCursor contact = new RoboCursor();
        // The picker hands back phone number row 42, which belongs to contact 7.
        contact.setColumnNames(Arrays.asList(ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER));
        contact.setResults(new Object[][]{{"42", "7", "Ann", 1}});
        resolver.setCursor(picked, contact);
        returnContact(Activity.RESULT_OK, picked);

        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), update.getUri());
        assertEquals(saved.getAbsolutePath(),
                update.getContentValues().getAsString(ContactsContract.RawContacts.CUSTOM_RINGTONE));
        assertEquals("Ringtone assigned to: Ann", ShadowToast.getTextOfLatestToast());

        // The screen is made anew while the picker is up, as when the phone is turned.
        pickContactFor(2);
        // The reference is replaced because recreate returns a new instance. The later Blue jay
        // update shows that the bird chosen before the recreate carries over to that instance.
        activity = (SirensActivity) controller.recreate().get();
        returnContact(Activity.RESULT_OK, picked);
        assertEquals(new File(ringtones(), "Blue jay.mp3").getAbsolutePath(), resolver.getUpdateStatements().get(1)
                .getContentValues().getAsString(ContactsContract.RawContacts.CUSTOM_RINGTONE));
    }

    @Test
    public void cancelledOrUnansweredContactPickChangesNothing() {
        // A cancelled result is ignored. The second pick returns OK, but no cursor is set for the
        // URI, so the query finds nothing. Neither path may update a contact or finish the
        // activity.
        Uri picked = pickContactFor(3);
        returnContact(Activity.RESULT_CANCELED, picked);
        // Nothing answers for this contact: the query finds no cursor.
        pickContactFor(3);
        returnContact(Activity.RESULT_OK, picked);

        assertTrue(resolver.getUpdateStatements().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetContactRingToneClearsTheContactsRingtone() {
        // Called directly with contact id 9. The update must hold CUSTOM_RINGTONE as an explicit
        // null; containsKey is checked because assertNull alone would also pass if the key were
        // absent.
        assertTrue(activity.ResetContactRingTone("9"));

        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9"), update.getUri());
        ContentValues values = update.getContentValues();
        assertTrue(values.containsKey(ContactsContract.RawContacts.CUSTOM_RINGTONE));
        assertNull(values.get(ContactsContract.RawContacts.CUSTOM_RINGTONE));
    }

    @Test
    public void shareIconOpensAChooserWithTheStoreLink() {
        activity.findViewById(R.id.imageViewShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // endsWith is used because text comes before the store link in the shared message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.zenbetra.birdsringtones.free&hl=eng"));
    }

    @Test
    public void ratingIconOpensTheStorePageOrWithNoStoreAppLeavesTheAppUp() {
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. Nothing resolves the market URI, so no intent is recorded and the
        // app must catch the failure and stay open.
        shadowOf(activity.getApplication()).checkActivities(true);

        activity.findViewById(R.id.imageViewRating).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // With a store app to take it, the same tap opens the app's store page.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.imageViewRating).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.zenbetra.birdsringtones.free"), market.getData());
    }

    @Test
    public void backKeyAsksThenSharesOpensTheDeveloperPageOrFinishes() {
        // Each back press shows a new dialog, and getLatestAlertDialog returns the newest.
        // Negative shares, neutral opens the developer page, and only positive finishes the
        // activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Birds Ringtones", shadowOf(dialog).getTitle().toString());
        assertEquals("Please install our more interesting games and share this app. Thanks",
                shadowOf(dialog).getMessage().toString());

        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=eng"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private void tap(int position) {
        // With a null view and id 0, the listener gets only the position, so the click handler
        // must not depend on the view.
        activity.grid.performItemClick(null, position, 0);
    }

    private AlertDialog longPress(int position) {
        // Calls the listener directly rather than simulating a touch, then returns the newest
        // dialog, which the listener is expected to have shown.
        activity.grid.getOnItemLongClickListener().onItemLongClick(activity.grid, null, position, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the button posted, such as dismissal or a started intent, before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the bird, chooses Contact and checks that the phone-contact picker opened. */
    private Uri pickContactFor(int position) {
        // Item 3 of the Set as dialog is Contact.
        shadowOf(longPress(position)).clickOnItem(3);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, picker.intent.getType());
        // receiveResult finds the pending request by its intent and sends back this request code.
        assertEquals(1, picker.requestCode);
        // The row is fixed at 42; returnContact hands it back as the picker's answer.
        return Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "42");
    }

    private void returnContact(int resultCode, Uri contact) {
        // This intent must have the same action and type as the started picker intent, or
        // receiveResult finds no pending request to answer.
        Intent picker = new Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(contact));
    }

    private static DataSource sound(int raw) {
        // The package name plus the numeric raw id, the same form the shadow records from the
        // activity's setDataSource call.
        return DataSource.toDataSource("android.resource://com.zenbetra.birdsringtones.free/" + raw);
    }

    private static void assertReleased(MediaPlayer player) {
        // END is the state a player reaches once release() has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static File ringtones() {
        // The folder under external storage where copied sounds go; the cancel test checks that it
        // was never created.
        return new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
    }

    private byte[] rawBytes(int raw) throws Exception {
        // The packaged raw bytes, compared byte for byte with the copy; try-with-resources closes
        // the stream.
        try (InputStream in = activity.getResources().openRawResource(raw)) {
            return in.readAllBytes();
        }
    }
}
