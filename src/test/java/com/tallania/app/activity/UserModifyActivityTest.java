/*
 * Tests the profile screen: picking an avatar from the album or the camera, cropping it on the
 * clipping page and uploading it, plus changing the nickname and the login password. Gallery is
 * registered under MediaStore's authority, so the album's queries return a single row that points
 * to a JPEG written by photo(). Each flow drives the activities by hand: read the intent the
 * current screen started, build the target activity from it, then hand its result back with
 * receiveResult. Later logins check that the server kept each change.
 */
package com.tallania.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.tallania.app.AppTestCase;
import com.tallania.app.R;
import com.tallania.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I2: the avatar from the album or the camera, cut and uploaded; the nickname; the login password. */
public class UserModifyActivityTest extends AppTestCase {

    /** The phone's gallery: one picture in MediaStore; its scanner answers a file's own URI. */
    public static class Gallery extends ContentProvider {
        /**
         * An absolute path returned in the _data column. It is static because Robolectric creates
         * the provider instance itself, so the test sets this before the provider is queried.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI, selection or order, gets the same single row: the
            // picture's path with _id 1. If picture is unset, the path is null.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            cursor.addRow(new Object[]{picture, 1});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG, matching what photo() writes.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarFromAlbumIsCutUploadedAndKeptAfterLogin() throws Exception {
        logIn("13800000001", "123456");
        // The picture is created under the app's external files directory before the provider is
        // registered, so the first query already sees it.
        Gallery.picture = photo(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/me.jpg"));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Grants the read permission the album needs to list images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserModifyActivity modify = Robolectric.buildActivity(UserModifyActivity.class).setup().get();

        modify.findViewById(R.id.iv_user_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectImage_from_local).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
        final SelectImagesFromLocalActivity album = Robolectric.buildActivity(SelectImagesFromLocalActivity.class, pick)
                .setup().get();
        final GridView grid = (GridView) album.findViewById(R.id.imagesGridView);
        // The grid fills asynchronously. Exactly one item matches the one row Gallery returns.
        waitFor("the album's pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 1;
            }
        });
        // The adapter's real view for position 0 is passed as the clicked view rather than null.
        // Choosing a picture must finish the album.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(album.isFinishing());
        // Handing the album's result back to the profile screen makes it start the clipping page,
        // which is read next.
        shadowOf(modify).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        Intent cut = shadowOf(modify).getNextStartedActivityForResult().intent;
        final ClippingPageActivity clipping = Robolectric.buildActivity(ClippingPageActivity.class, cut).setup().get();
        // Gives the clipping page 200 ms to load the picture before its confirm button is tapped.
        idleFor(200);
        clipping.findViewById(R.id.id_text_right).performClick();
        // Confirming uploads the crop and posts it to the profile. The page finishes only after
        // both complete, so the test polls for that.
        waitFor("the upload and PostEditHeadpic", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return clipping.isFinishing();
            }
        });
        String headPic = PreferenceUtils.get(modify, "HeaderPic", "").toString();
        // The stored avatar path must be the server's relative upload path. The assertion message
        // prints the actual value.
        assertTrue(headPic, headPic.startsWith("upload/"));
        shadowOf(modify).receiveResult(cut, Activity.RESULT_OK, null);

        // Clearing the preference and logging in again shows that the login response restores the
        // uploaded avatar.
        PreferenceUtils.put(modify, "HeaderPic", "");
        logIn("13800000001", "123456");
        assertEquals(headPic, PreferenceUtils.get(modify, "HeaderPic", ""));
    }

    @Test
    public void avatarFromCameraOpensTheCutPage() throws Exception {
        logIn("13800000002", "654321");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserModifyActivity modify = Robolectric.buildActivity(UserModifyActivity.class).setup().get();

        modify.findViewById(R.id.iv_user_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Photograph).performClick();
        // The camera intent names an output URI in EXTRA_OUTPUT. The test writes a JPEG there and
        // returns RESULT_OK with null data, so the profile screen must find the photo through the
        // URI it chose itself.
        Intent camera = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(output.getPath()));
        shadowOf(modify).receiveResult(camera, Activity.RESULT_OK, null);

        Intent cut = shadowOf(modify).getNextStartedActivityForResult().intent;
        ClippingPageActivity clipping = Robolectric.buildActivity(ClippingPageActivity.class, cut).setup().get();
        // A drawable on the target image shows the clipping page loaded the camera photo from the
        // intent it was given.
        assertNotNull(((android.widget.ImageView) clipping.findViewById(R.id.targetImage)).getDrawable());
    }

    @Test
    public void nicknameIsCheckedSavedAndShown() throws Exception {
        logIn("13800000001", "123456");
        UserModifyActivity modify = Robolectric.buildActivity(UserModifyActivity.class).setup().get();
        modify.findViewById(R.id.modify_nick_name).performClick();
        Intent open = shadowOf(modify).getNextStartedActivityForResult().intent;
        final NickNameModifyActivity nick = Robolectric.buildActivity(NickNameModifyActivity.class, open).setup().get();

        // An empty nickname is refused with a toast straight away and the screen stays open.
        nick.nickNameEdit.setText("");
        nick.findViewById(R.id.id_text_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nick.nickNameEdit.setText("小明同学");
        nick.findViewById(R.id.id_text_right).performClick();
        // A valid nickname is posted to the server, and the screen finishes only once that
        // succeeds.
        waitFor("PostEditUserName", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.isFinishing();
            }
        });
        // Forwarding the result must update the nickname label on the profile screen.
        shadowOf(modify).receiveResult(open, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明同学", ((TextView) modify.findViewById(R.id.nick_name)).getText().toString());

        // After a fresh login the stored UserName must still be the new nickname, which shows the
        // server saved it.
        logIn("13800000001", "123456");
        assertEquals("小明同学", PreferenceUtils.get(modify, "UserName", ""));
    }

    @Test
    public void passwordNeedsTwoEqualEntriesAndTheOldOne() throws Exception {
        logIn("13800000003", "123456");
        UserModifyActivity modify = Robolectric.buildActivity(UserModifyActivity.class).setup().get();
        modify.findViewById(R.id.modify_password).performClick();
        final PassWordModifyActivity change = Robolectric.buildActivity(PassWordModifyActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();

        // The old password is correct here, but the two new entries differ, abc123 against abc124.
        // The mismatch toast appears at once, without waiting.
        change.oldPasswordEdit.setText("123456");
        change.newPasswordEdit.setText("abc123");
        change.surePasswordEdit.setText("abc124");
        change.findViewById(R.id.id_text_right).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Now the entries match but the old password is wrong. The refusal arrives asynchronously,
        // so the test waits for its toast.
        change.oldPasswordEdit.setText("000000");
        change.surePasswordEdit.setText("abc123");
        change.findViewById(R.id.id_text_right).performClick();
        waitFor("the wrong old password refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // With all three fields right, the change succeeds and the screen finishes. The last login
        // then uses abc123.
        change.oldPasswordEdit.setText("123456");
        change.findViewById(R.id.id_text_right).performClick();
        waitFor("PostEditUserPass", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        logIn("13800000003", "abc123");
    }

    /**
     * Writes a 600×600 solid blue JPEG at quality 90 to the file, creating its parent directories
     * first, and returns the file's absolute path. An existing file is overwritten.
     */
    static String photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }
}
