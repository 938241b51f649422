package com.fentezo.hagotv.personalcenter;

import static com.dorvarex.hamo.TestDevice.nextStarted;
import static com.dorvarex.hamo.TestDevice.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.widget.PhotoSelectDialogFragment;
import com.fentezo.hagotv.personalcenter.activity.PersonalEditActivity;
import com.fentezo.hagotv.personalcenter.activity.UpdateNickNameActivity;
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.model.PersonalModel;
import com.fentezo.hagotv.settings.UCropActivity;
import com.fentezo.hagotv.settings.photopick.NewPictureTakerActivity;
import com.fentezo.hagotv.settings.photopick.PhotoUploadPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.widget.photoview.PhotoView;

/**
 * A logged-in user edits the profile through the app's screens: the personal centre's edit button,
 * the edit screen, the nickname screen (the same name, a name with an edge space or under 3
 * characters is refused there, an emoji is dropped as typed, the server refuses a name another
 * user has) and the gender dialog; the stand-in server stores the changes, and the edit screen,
 * the personal centre and a fresh user-info query show them. The avatar: a picture picked from the
 * gallery, cropped on the crop screen ("Use photo") and uploaded to the server's file host becomes
 * the avatar on the server and on the personal centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {
    /** Seed user "Sara Chat", female (0). */
    private static final long USER = 10005L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        TestDevice.bindChannel(USER);
        TestDevice.logIn(USER);
    }

    /** The login and the IM library live in static state that the next tests share: log out again. */
    @After
    public void tearDown() {
        TestDevice.logOut();
    }

    @Test
    public void nicknameAndGenderEditsAreStoredAndShownAndBadNamesRefused() {
        ActivityController<PersonalCenterActivity> center = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        TextView centerNick = center.get().findViewById(R.id.my_nick);
        TestDevice.waitUntil(() -> "Sara Chat".equals(centerNick.getText().toString()));

        click(center.get().findViewById(R.id.tv_button_edit_my_profile));
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class, nextStarted(center.get())).setup().get();
        TextView editNick = edit.findViewById(R.id.tv_nickname);
        TextView editGender = edit.findViewById(R.id.tv_gender);
        assertEquals("Sara Chat", editNick.getText().toString());
        assertEquals(edit.getString(R.string.gender_female), editGender.getText().toString());

        click(edit.findViewById(R.id.rl_nickname));
        UpdateNickNameActivity nick = Robolectric.buildActivity(UpdateNickNameActivity.class, nextStarted(edit)).setup().get();
        EditText input = nick.findViewById(R.id.et_input);
        assertEquals("Sara Chat", input.getText().toString());
        // Refused on the screen, nothing sent: the same name, then a name with an edge space.
        click(nick.findViewById(R.id.tv_save));
        assertEquals(nick.getString(R.string.nickname_save_fail), ShadowToast.getTextOfLatestToast());
        input.setText(" Mira Vale");
        click(nick.findViewById(R.id.tv_save));
        assertEquals(nick.getString(R.string.nickname_has_trim), ShadowToast.getTextOfLatestToast());
        assertEquals("Sara Chat", server().world().user(USER).nick);
        // Fewer than 3 characters cannot be saved; an emoji is dropped as it is typed.
        input.setText("Mi");
        assertFalse(nick.findViewById(R.id.tv_save).isEnabled());
        // The server refuses a name another user has (seed user 10001): the screen stays open.
        input.setText("lina sky");
        click(nick.findViewById(R.id.tv_save));
        confirm(nick);
        TestDevice.waitUntil(() -> nick.getString(R.string.nickname_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        assertEquals("Sara Chat", server().world().user(USER).nick);
        input.setText("Mira\uD83D\uDE00 Vale");
        assertEquals("Mira Vale", input.getText().toString());
        click(nick.findViewById(R.id.tv_save));
        confirm(nick);
        TestDevice.waitUntil(nick::isFinishing);

        assertEquals("Mira Vale", server().world().user(USER).nick);
        assertEquals("Mira Vale", editNick.getText().toString());

        click(edit.findViewById(R.id.rl_gender));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment genders = edit.getSupportFragmentManager().findFragmentByTag("GenderSelectDialogFragment");
        assertNotNull("the gender dialog opens", genders);
        click(genders.getView().findViewById(R.id.tv_male));
        TestDevice.waitUntil(() -> edit.getString(R.string.gender_male).equals(editGender.getText().toString()));
        assertEquals(1, server().world().user(USER).sex);

        // Back on the personal centre, and a fresh query of the server.
        center.pause().resume();
        TestDevice.waitUntil(() -> "Mira Vale".equals(centerNick.getText().toString()));
        UserInfo fresh = fetchUserInfo(USER);
        assertEquals("Mira Vale", fresh.nickName);
        assertEquals(1, fresh.gender);
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = TestDevice.galleryPicture("picked.jpg");

        String before = server().world().user(USER).avatar;
        ActivityController<PersonalCenterActivity> center = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        TestDevice.waitUntil(() -> center.get().findViewById(R.id.avatarView) != null);
        click(center.get().findViewById(R.id.tv_button_edit_my_profile));
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class, nextStarted(center.get())).setup().get();
        click(edit.findViewById(R.id.rl_avartar));
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoSelectDialogFragment) {
                click(f.getView().findViewById(R.id.tv_ablum));
            }
        }

        // The photo screen asks the gallery, which answers with the picture; the crop screen takes it.
        TestDevice.pickAndCrop(edit, picture);

        // Uploaded to the server's file host, stored as the avatar, shown on the personal centre.
        TestDevice.waitUntil(() -> !before.equals(server().world().user(USER).avatar), 20);
        String avatar = server().world().user(USER).avatar;
        byte[] kept;
        synchronized (server()) {
            kept = server().world().files.get(URI.create(avatar).getPath());
        }
        assertNotNull("the upload is kept", kept);
        Bitmap uploaded = BitmapFactory.decodeByteArray(kept, 0, kept.length);
        assertEquals("the square cropped from the picture", "200x200", uploaded.getWidth() + "x" + uploaded.getHeight());
        center.pause().resume();
        AvatarView shown = center.get().findViewById(R.id.avatarView);
        TestDevice.waitUntil(() -> avatar.equals(shown.getMAvatarUrl()));
    }

    /** A photo on the upload preview, zoomed in by a double tap at one point and out by one at another, fits the screen again. */
    @Test
    public void aPreviewedPhotoZoomedInAndOutByDoubleTapsFitsAgain() throws Exception {
        File picture = TestDevice.galleryPicture("preview.jpg");
        // The intent the feedback screen builds for its picked photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoUploadPreviewActivity.class)
                .putExtra("params_with_back_nav", true)
                .putStringArrayListExtra("params_preview_photos", new ArrayList<>(Collections.singletonList(picture.getPath())))
                .putExtra("params_picture_max_size", 5 * 1024 * 1024).putExtra("params_preview_position", 0);
        PhotoUploadPreviewActivity preview = Robolectric.buildActivity(PhotoUploadPreviewActivity.class, intent).setup().get();
        TestDevice.waitUntil(() -> preview.findViewById(R.id.photo_container) != null
                && ((PhotoView) preview.findViewById(R.id.photo_container)).getDrawable() instanceof BitmapDrawable);
        PhotoView photo = preview.findViewById(R.id.photo_container);
        String fitted = photo.getImageMatrix().toShortString();
        // Down, up, down, up at (60, 80), 50 ms apart: zoom to 2x; the same at (240, 300): back to 1x.
        float[][] at = {{60, 80}, {240, 300}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 8; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i * 50,
                    i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, at[i / 4][0], at[i / 4][1], 0));
        }
        assertEquals(fitted, photo.getImageMatrix().toShortString());
    }

    /** An anchor's profile (a noble, with a role in her room), as a user-info query brings it, goes through serialization whole. */
    @Test
    public void anAnchorsProfileSerializes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(fetchUserInfo(10001L));
        UserInfo back = (UserInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, back.nobleMessages[0].getNobleDetailLevel());
        assertEquals(50001L, back.roleViews[0].sid);
    }

    /** The camera screen: a photo taken and cropped ("Use photo") goes back to the screen that asked for it. */
    @Test
    public void aTakenPhotoCroppedGoesBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The media store takes the file path (_data) from an app that targets API 28, which Robolectric's refuses: none answers.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        NewPictureTakerActivity taker = Robolectric.buildActivity(NewPictureTakerActivity.class).setup().get();
        // The camera writes its photo to the file the screen named.
        Intent cameraAsked = nextStarted(taker);
        String taken = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA);
        Files.copy(TestDevice.galleryPicture("taken.jpg").toPath(), new File(taken).toPath());
        shadowOf(taker).receiveResult(cameraAsked, Activity.RESULT_OK, null);

        Intent cropAsked = nextStarted(taker);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropAsked).setup().get();
        click(crop.findViewById(R.id.tv_select));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(taker).receiveResult(cropAsked, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue("the camera screen closes", taker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taker).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra(UCropActivity.EXTRA_OUTPUT_TEMP);
        assertEquals(cropped, shadowOf(taker).getResultIntent().getStringExtra(UCropActivity.EXTRA_OUTPUT_TEMP));
    }

    /**
     * The camera screen, recreated while the camera app is in front, takes the photo that app saved though it
     * answers with a data intent; the photo, stored mirrored and turned (EXIF transpose), stands upright on the
     * crop screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTakenPhotoReachesTheCropScreenUprightAfterARecreation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        ActivityController<NewPictureTakerActivity> taker = Robolectric.buildActivity(NewPictureTakerActivity.class).setup();
        Intent cameraAsked = nextStarted(taker.get());
        String taken = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA);
        // A landscape shot with a red top-left quarter, stored transposed: upright it is a portrait, red still top left.
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(shot).drawRect(0, 0, 150, 100, red);
        try (FileOutputStream out = new FileOutputStream(taken)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(taken);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_TRANSPOSE));
        exif.saveAttributes();
        // Ten seconds in the camera app, while the screen is recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        taker.recreate();
        shadowOf(taker.get()).receiveResult(cameraAsked, Activity.RESULT_OK, new Intent());

        Intent cropAsked = nextStarted(taker.get());
        assertEquals("the crop screen gets the photo the camera saved", taken, cropAsked.getStringExtra(UCropActivity.EXTRA_INPUT_TEMP));
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropAsked).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.civ_crop)).getDrawable()).getBitmap();
        assertTrue("the photo stands upright, not " + shown.getWidth() + "x" + shown.getHeight(), shown.getHeight() > shown.getWidth());
        assertTrue("its red quarter stays top left", Color.red(shown.getPixel(2, 2)) > 200 && Color.green(shown.getPixel(2, 2)) < 60);
    }

    /** A fresh query of the server for one user's info. */
    private static UserInfo fetchUserInfo(long uid) {
        AtomicReference<UserInfo> info = new AtomicReference<>();
        PersonalModel.getInstance().fetchUserInfos(new long[]{uid}, new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo[] infos) {
                info.set(infos[0]);
            }

            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError("user info query failed: " + code + " " + message);
            }
        });
        TestDevice.waitUntil(() -> info.get() != null);
        return info.get();
    }

    private static StandInServer server() {
        return (StandInServer) SvcChannel.server;
    }

    /** The confirm dialog the save button opens: its confirm button. */
    private static void confirm(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("saving asks to confirm", dialog);
        click(dialog.getView().findViewById(R.id.tv_confirm));
    }
}
