/*
 * Shows a grid of bird sounds that a tap plays and a long press installs as a ringtone,
 * notification, alarm or contact ringtone. Each grid position indexes three parallel collections
 * filled in fixed order: file for raw sounds, dataNameList for titles and file names, and
 * dataImageList for images. Playback goes through the one shared mediaPlayer, which is released
 * before each new sound, on completion, on long press and in onDestroy. Installing runs saveas,
 * which copies the raw sound to external storage and registers it. The contact case then starts a
 * picker whose answer arrives in onActivityResult, linked back to the grid item only by the
 * position field.
 */
package com.zenbetra.birdsringtones.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SirensActivity extends Activity implements View.OnClickListener{
    /**
     * The one player shared by playName, the long-press handler and onDestroy; it is null whenever
     * nothing is playing, and each of them checks that before releasing.
     */
    private MediaPlayer mediaPlayer;
    ImageView imageViewRateApp;
    ImageView imageViewShareApp;
    private AdView adView;
    GridView grid;
    ImageAdapter adapter;
    /**
     * Shown by its own listener as soon as its load finishes, with no user action.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Shown only from showInterstitial on long press, and reloaded with adrequest2 after each
     * attempt.
     */
    InterstitialAd mInterstitialAd2;
    AdRequest adrequest;
    AdRequest adrequest2;
    /**
     * Grid index of the last long press, read by the dialog choices and by onActivityResult; saved
     * in onSaveInstanceState so a recreated activity still knows which sound the contact picker
     * was for.
     */
    int position;
    int index;
    /**
     * Raw sounds in grid order; index i must match dataNameList and dataImageList at i, since taps
     * and saves index all three with the same position.
     */
    int[] file = {R.raw.anhinga, R.raw.blackbird, R.raw.bluejay, R.raw.bulbul, R.raw.buzzards, R.raw.caiques, R.raw.canary, R.raw.cardinal, R.raw.condor, R.raw.conures, R.raw.crow, R.raw.cuckoo, R.raw.dove, R.raw.duck_audio, R.raw.eagle, R.raw.emu, R.raw.falcon, R.raw.flamingo, R.raw.geese, R.raw.goldfinch, R.raw.greywagtail, R.raw.guineafowl, R.raw.hawk, R.raw.hen_audio, R.raw.hoopoe, R.raw.kingfisher, R.raw.kites, R.raw.kiwi, R.raw.lapwing, R.raw.loon, R.raw.macows, R.raw.magpie, R.raw.myna, R.raw.nightingale, R.raw.osprey, R.raw.ostrich, R.raw.parrots, R.raw.peacock, R.raw.penquin, R.raw.plover, R.raw.rooster, R.raw.seagull, R.raw.secretary, R.raw.sparrow, R.raw.starling, R.raw.swift, R.raw.thrushes, R.raw.turkey, R.raw.vultures, R.raw.weaver, R.raw.woodpecker};
    List<String> id1 = new ArrayList<String>();
    /**
     * Display titles in grid order; saveas and onActivityResult also use them as the file name, so
     * position 1 becomes "Black Bird.mp3".
     */
    ArrayList<String> dataNameList = new ArrayList<>();
    /**
     * Holds drawable ids for the grid images, in the same order as file.
     */
    ArrayList<Integer> dataImageList = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sirens);
        // Restored before the listeners are set, so a contact picker result delivered after
        // recreation uses the long-pressed position rather than 0.
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("position");

        // Must run before the adapter is built, because ImageAdapter reads the lists' sizes and
        // entries on demand; calling it twice would append duplicate entries past the end of file.
        fillData();
        imageViewRateApp = findViewById(R.id.imageViewRating);
        imageViewShareApp = findViewById(R.id.imageViewShare);
        imageViewRateApp.setOnClickListener(this);
        imageViewShareApp.setOnClickListener(this);
        grid = findViewById(R.id.gridView1);
        adapter = new ImageAdapter(this, dataNameList, dataImageList);
        grid.setAdapter(adapter);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adrequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adrequest);


        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
                    mInterstitialAd.show();
                }

                super.onAdLoaded();
            }
        });

        // The second ad only preloads here; showInterstitial displays it.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adrequest2 = new AdRequest.Builder().build();
        mInterstitialAd2.loadAd(adrequest2);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // This position is the callback's parameter, which hides the field, so a plain tap
                // leaves the long-press position unchanged.
                playName(file[position]);
            }
        });


        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {

                // Shows the second ad and stops any playback; the player is nulled so playName and
                // onDestroy skip releasing it again.
                showInterstitial();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Stored in a field, and kept in the saved state, because the contact picker result
                // arrives later in onActivityResult, which needs this position to rebuild the file
                // name.
                position = pos;
                final ArrayAdapter<String> arrayAdapter;
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(SirensActivity.this);
                builderSingle.setIcon(R.mipmap.ic_launcher);
                builderSingle.setTitle("Set as...");
                // Row order fixes the which values below: 0 Ringtone, 1 Notification, 2 Alarm, 3
                // Contact.
                arrayAdapter = new ArrayAdapter<String>(SirensActivity.this, android.R.layout.select_dialog_item);
                arrayAdapter.add("Ringtone");
                arrayAdapter.add("Notification");
                arrayAdapter.add("Alarm");
                arrayAdapter.add("Contact");
                builderSingle.setNegativeButton(
                        "cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builderSingle.setAdapter(arrayAdapter,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                final String strName = arrayAdapter.getItem(which);
                                if (strName == "Ringtone") {
                                    // saveas passes these RingtoneManager types straight through.
                                    if (saveas(RingtoneManager.TYPE_RINGTONE, position))
                                        Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
                                } else if (strName == "Notification") {
                                    if (saveas(RingtoneManager.TYPE_NOTIFICATION, position))
                                        Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
                                } else if (strName == "Alarm") {
                                    if (saveas(RingtoneManager.TYPE_ALARM, position))
                                        Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
                                } else if (strName == "Contact") {
                                    // 7 matches none of the type branches in saveas, so this call
                                    // only writes the file and triggers the media scan, then
                                    // returns false; the picker result later points the contact at
                                    // that written file.
                                    saveas(7, position);
                                    Intent contactPickerIntent = new Intent(
                                            Intent.ACTION_PICK);
                                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                                    // Request code 1 is the case handled in onActivityResult.
                                    startActivityForResult(contactPickerIntent, 1);

                                }
                            }
                        });

                builderSingle.show();

                // Returning true consumes the long press, so onItemClick does not also play the
                // sound.
                return true;
            }
        });

        // Banner ad from the layout, loaded once per onCreate.
        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * Finishes the contact choice: on RESULT_OK it rebuilds the path saveas wrote from position,
     * e.g. position 1 gives .../media/audio/ringtones/Black Bird.mp3, looks up the contact owning
     * the picked phone row, and stores that path as the contact's custom ringtone. Other request
     * codes and cancelled picks do nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String ringtonesPath = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
                    String f = dataNameList.get(position);
                    Uri contactData = null;
                    try {
                        // A null data intent, an empty cursor or a failed query throws inside this
                        // try and ends in the catch below, with no toast.
                        Uri pickedUri = data.getData();
                        // The last segment of the returned URI is the picked phone row's id.
                        String pickedId = pickedUri.getLastPathSegment();
                        Cursor cursor = null;
                        // The picker returns a phone number row, so the contact is its CONTACT_ID.
                        String[] projection = {
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.Contacts.HAS_PHONE_NUMBER,};
                        cursor = getContentResolver().query(pickedUri, projection, null, null, null);
                        cursor.moveToFirst();
                        String contactId =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String name =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        // The update targets the contact row, built from CONTACT_ID rather than
                        // from the phone row id.
                        contactData = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);


                        cursor.close();
                        ContentValues values = new ContentValues();
                        File ringtoneFile = new File(ringtonesPath, f + ".mp3");
                        values.put(ContactsContract.Contacts.Photo.RAW_CONTACT_ID, pickedId);
                        // The stored value is a plain file path, the same one saveas wrote.
                        values.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, ringtoneFile.getAbsolutePath());
                        getContentResolver().update(contactData,
                                values, null, null);
                        Toast.makeText(this, "Ringtone assigned to: " + name, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // Any failure is only logged; the user gets no message.
                        Log.e("Ringtone assigned", e.toString());
                    }
                }
                break;
        }
    }

    /**
     * Plays one raw resource: the previous player is released first so sounds started here don't
     * overlap, and the completion listener releases the new one and clears the field, so a
     * finished sound leaves mediaPlayer null.
     */
    protected void playName(int rawId) {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, rawId);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });
    }

    /**
     * Copies raw sound i to the media/audio/ringtones folder of external storage as the title plus
     * .mp3, overwriting any file of that name, and asks the media scanner to index it. For
     * RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM it then inserts a MediaStore
     * row flagged for that use and makes it the system default for that type. Returns true only in
     * those three cases after a complete write; a read or write error, or any other type, gives
     * false.
     */
    public boolean saveas(int type, int i) {
        InputStream fIn = getBaseContext().getResources().openRawResource(file[i]);
        int size = 0;
        try {
            // The buffer is sized from available() and filled by one read call, so the whole sound
            // sits in memory before writing.
            size = fIn.available();
        } catch (IOException e1) {

            return false;
        }
        byte[] buffer = new byte[size];
        try {
            fIn.read(buffer);
            fIn.close();
        } catch (IOException e) {

            return false;
        }

        String ringtonesPath = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
        boolean success = false;
        // Two entries with the same title would share one file.
        String f = dataNameList.get(i) + ".mp3";
        File dir = new File(ringtonesPath);
        // Creates the ringtones folder on first use.
        if (!dir.exists())
            dir.mkdirs();

        FileOutputStream save = null;
        try {
            save = new FileOutputStream(ringtonesPath + f);

            save.write(buffer);
            save.flush();
            save.close();
            success = true;
        } catch (FileNotFoundException e) {

            return false;
        } catch (Exception e) {
            // Closes the file that a failed write or flush left open.
            if (save != null)
                try {
                    save.close();
                } catch (IOException e2) {
                }
            return false;
        }
        // Sent after every completed write, including the contact case whose type matches no
        // branch below.
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + ringtonesPath + f)));
        if (success) {
            File ringtoneFile = new File(ringtonesPath, f);

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, f);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            if (RingtoneManager.TYPE_RINGTONE == type) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                // The URI returned by this insert is what becomes the default; the type is passed
                // to RingtoneManager unchanged.
                Uri mediaUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(
                        SirensActivity.this,
                        type,
                        mediaUri
                );
                // The same values are inserted a second time; the returned URI is not used.
                getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
            } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                Uri mediaUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(
                        SirensActivity.this,
                        type,
                        mediaUri
                );
                getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
            } else if (RingtoneManager.TYPE_ALARM == type) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                Uri mediaUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(
                        SirensActivity.this,
                        type,
                        mediaUri
                );
                getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
            } else
                return false;
            return true;
        } else
            return false;
    }

    /**
     * Keeps position across recreation, since onActivityResult may run in a new instance after the
     * contact picker.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    /**
     * Releases the player so no sound keeps playing after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Clears the custom ringtone of the given contact by updating the Contacts URI with contactid
     * appended, setting CUSTOM_RINGTONE to null. Any failure is only logged, and the method
     * returns true in every case.
     */
    public boolean ResetContactRingTone(String contactid)
    {
        try
        {
            Uri contactData = ContactsContract.Contacts.CONTENT_URI;
            String id = contactData.getLastPathSegment();
            Uri updateContactRingtone = null;
            updateContactRingtone =  Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,contactid);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.Photo.RAW_CONTACT_ID, id);
            values.putNull(ContactsContract.RawContacts.CUSTOM_RINGTONE);
            getContentResolver().update(updateContactRingtone, values, null, null);

            Toast.makeText(this, "Ringtone is selected   " + contactid, Toast.LENGTH_LONG).show();

        }catch (Exception ex)
        {
            Log.e("", "ResetContactRingTone failed, Excpetion: " + ex.getMessage());
        }
        return true;
    }

    /**
     * Appends 51 titles and 51 drawable ids in the same order as file, so index 0 is Anhinga in
     * all three and index 50 Woodpecker. The grid size comes from dataNameList, so adding a bird
     * means adding its entry at the same index in all three; raw, drawable and title names differ
     * and are matched only by position.
     */
    void fillData() {
        dataNameList.add("Anhinga");
        dataNameList.add("Black Bird");
        dataNameList.add("Blue jay");
        dataNameList.add("Bulbul");
        dataNameList.add("Buzzard");
        dataNameList.add("Caique");
        dataNameList.add("Canary");
        dataNameList.add("Cardinal");
        dataNameList.add("Condor");
        dataNameList.add("Conure");
        dataNameList.add("Crow");
        dataNameList.add("Cuckoo");
        dataNameList.add("Dove");
        dataNameList.add("Duck");
        dataNameList.add("Eagle");
        dataNameList.add("Emu");
        dataNameList.add("Falcon");
        dataNameList.add("Flamingo");
        dataNameList.add("Goose");
        dataNameList.add("Goldfinch");
        dataNameList.add("Grey wagtail");
        dataNameList.add("Guineafowl");
        dataNameList.add("Hawk");
        dataNameList.add("Hen");
        dataNameList.add("Hoopoe");
        dataNameList.add("Kingfisher");
        dataNameList.add("Kite");
        dataNameList.add("Kiwi");
        dataNameList.add("Lapwing");
        dataNameList.add("Loon");
        dataNameList.add("Macaw");
        dataNameList.add("Magpie");
        dataNameList.add("Myna");
        dataNameList.add("Nightingale");
        dataNameList.add("Osprey");
        dataNameList.add("Ostrich");
        dataNameList.add("Parrot");
        dataNameList.add("Peafowl");
        dataNameList.add("penquin");
        dataNameList.add("Plover");
        dataNameList.add("Rooster");
        dataNameList.add("Gull");
        dataNameList.add("Secretarybird");
        dataNameList.add("Sparrow");
        dataNameList.add("Starling");
        dataNameList.add("Swift");
        dataNameList.add("Thrush");
        dataNameList.add("Turkey");
        dataNameList.add("Vulture");
        dataNameList.add("Weavers");
        dataNameList.add("Woodpecker");


        // Images start again at index 0 and must line up with the titles above.
        dataImageList.add(R.drawable.anhingaa);
        dataImageList.add(R.drawable.blackbirds);
        dataImageList.add(R.drawable.bluejay);
        dataImageList.add(R.drawable.bulbul);
        dataImageList.add(R.drawable.buzzards);
        dataImageList.add(R.drawable.caiques);
        dataImageList.add(R.drawable.canary);
        dataImageList.add(R.drawable.cardinal);
        dataImageList.add(R.drawable.condor);
        dataImageList.add(R.drawable.conures);
        dataImageList.add(R.drawable.crow);
        dataImageList.add(R.drawable.cuckoos);
        dataImageList.add(R.drawable.dove);
        dataImageList.add(R.drawable.duck);
        dataImageList.add(R.drawable.eagle_thumb);
        dataImageList.add(R.drawable.emu);
        dataImageList.add(R.drawable.falcon);
        dataImageList.add(R.drawable.flamingo);
        dataImageList.add(R.drawable.geese);
        dataImageList.add(R.drawable.goldfinches);
        dataImageList.add(R.drawable.greywagtail);
        dataImageList.add(R.drawable.guinee);
        dataImageList.add(R.drawable.hawk);
        dataImageList.add(R.drawable.hen);
        dataImageList.add(R.drawable.hoopoe);
        dataImageList.add(R.drawable.kingfisher);
        dataImageList.add(R.drawable.kites);
        dataImageList.add(R.drawable.kiwi);
        dataImageList.add(R.drawable.lapwing);
        dataImageList.add(R.drawable.loon);
        dataImageList.add(R.drawable.macaws);
        dataImageList.add(R.drawable.magpie);
        dataImageList.add(R.drawable.myna);
        dataImageList.add(R.drawable.nightingale);
        dataImageList.add(R.drawable.osprey);
        dataImageList.add(R.drawable.ostrich);
        dataImageList.add(R.drawable.parrot);
        dataImageList.add(R.drawable.peacock);
        dataImageList.add(R.drawable.penguin);
        dataImageList.add(R.drawable.plovers);
        dataImageList.add(R.drawable.rooster);
        dataImageList.add(R.drawable.seagull);
        dataImageList.add(R.drawable.secretarybird);
        dataImageList.add(R.drawable.sparrow);
        dataImageList.add(R.drawable.starling);
        dataImageList.add(R.drawable.swift);
        dataImageList.add(R.drawable.thrushes);
        dataImageList.add(R.drawable.turkey);
        dataImageList.add(R.drawable.vultures);
        dataImageList.add(R.drawable.weaver);
        dataImageList.add(R.drawable.woodpecker);
    }

/**
 * Handles the share and rating icons: share sends a text with the store link through a chooser,
 * and rating opens the store page for this package name.
 */
@Override
public void onClick(View v) {
        switch (v.getId()) {

        case R.id.imageViewShare:

        String sharingText = "Hi I would like to share a new ringtone app with you: Birds Ringtones:\n";
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, sharingText + "https://play.google.com/store/apps/details?id=com.zenbetra.birdsringtones.free&hl=eng");
        startActivity(Intent.createChooser(share, "Share link!"));
        break;

        case R.id.imageViewRating:
        Uri marketUri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
        startActivity(goToMarket);
        } catch (ActivityNotFoundException exception) {
        // No market app installed to open the link
        }
        break;

default:
        break;
        }

        }

/**
 * Back opens a dialog instead of closing; super is not called, so only Not Now, the positive
 * button, finishes the activity, while More opens the developer page and Share sends a share text.
 */
@Override
public void onBackPressed() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:

        finish();

        break;

        case DialogInterface.BUTTON_NEUTRAL:

        try {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=eng")));
        } catch (android.content.ActivityNotFoundException anfe) {
        startActivity(new Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=eng")));
        }

        break;

        case DialogInterface.BUTTON_NEGATIVE:

        String sharingText = "Hi, I would like to share you an useful app: Birds Ringtones .\n";
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, sharingText + "https://play.google.com/store/apps/details?id=com.zenbetra.birdsringtones.free&hl=eng");
        startActivity(Intent.createChooser(share, "Share link!"));

        break;

default:
        break;
        }
        }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Birds Ringtones");
        builder.setIcon(R.drawable.ic_menu_share);
        builder.setMessage("Please install our more interesting games and share this app. Thanks")
        .setPositiveButton("Not Now", dialogClickListener)
        .setNeutralButton("More", dialogClickListener)
        .setNegativeButton("Share", dialogClickListener).show();

        }

/**
 * Shows the second interstitial when it is loaded, and requests a fresh ad in either branch so the
 * next long press may have one ready.
 */
public void showInterstitial() {

        if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
            mInterstitialAd2.loadAd(adrequest2);
        } else {
            mInterstitialAd2.loadAd(adrequest2);
        }

        }
        }
