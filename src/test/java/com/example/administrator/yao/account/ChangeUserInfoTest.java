package com.example.administrator.yao.account;

import static com.example.administrator.yao.account.Screens.click;
import static com.example.administrator.yao.account.Screens.storedUser;
import static com.example.administrator.yao.account.Screens.waitForAnswer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ChangeUserInfoActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.Editdialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** J5 log out and J6 change user info, on ChangeUserInfoActivity's rows, against the shop server stand-in. */
@RunWith(YaoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is really decoded, scaled and written as PNG
public class ChangeUserInfoTest {

    /**
     * The logged-in user of this test; serverUser sends its user_id and user_checked to read the
     * server's own copy.
     */
    private UserBean user;
    private ChangeUserInfoActivity screen;

    @Before
    public void setUp() {
        Shop.start();
        user = Shop.logInNewUser();
        // setup() takes the activity through create, start and resume, so the list exists before
        // the looper is idled below.
        screen = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        // the rows are added on a 10 ms delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The row whose key reads the string. */
    private View row(int key) {
        // Looks in the material list for the row whose textView_key shows the resolved label;
        // screen.getString turns the resource id into that label first.
        return Views.row((ViewGroup) screen.findViewById(R.id.material_listview), R.id.textView_key, screen.getString(key));
    }

    private String valueOf(int key) {
        return Views.text(row(key), R.id.textView_value);
    }

    /**
     * Reads the member from the server rather than from the app; retval carries nick_name, gender,
     * birthday and portrait, which the tests compare with what the screen shows.
     */
    private JSONObject serverUser() {
        return Shop.post("app=member&act=member_info", "member_info",
                "user_id=" + user.getUser_id() + "&user_checked=" + user.getUser_checked()).getJSONObject("retval");
    }

    @Test
    public void logOutClearsTheStoredUserAndOpensTheHomeScreen() {
        // click clears earlier toasts, clicks, and idles the main looper, so the home intent is
        // already recorded when it is read.
        click(row(R.string.exit_sign));
        Intent home = Views.started(screen, MainActivity.class);

        // The home screen must be opened with CLEAR_TOP, and this screen must be finishing.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
        assertNull(storedUser());
        assertNull(App.getInstance().getUserBean());
        // Building MainActivity from the same intent shows the logged-out home screen, where the
        // greeting view is gone.
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.textView_hello).getVisibility());
    }

    @Test
    public void nicknameGenderAndBirthdayAreSavedAndShown() {
        click(row(R.string.nick_name));
        Editdialog nickname = (Editdialog) ShadowDialog.getLatestDialog();
        click(nickname.findViewById(R.id.control_edit_positive));
        waitForAnswer(screen);
        // An empty nickname is refused with a toast; waitForAnswer returns as soon as any toast
        // appears.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nickname.getEditText().setText("小药");
        click(nickname.findViewById(R.id.control_edit_positive));
        waitForAnswer(screen);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("小药", valueOf(R.string.nick_name));

        click(row(R.string.gender));
        // In the gender dialog, btn_photo (the same id as the avatar dialog's album choice) picks
        // the gender that the row shows as 女 and the server keeps as "2".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo));
        waitForAnswer(screen);
        assertEquals("女", valueOf(R.string.gender));

        click(row(R.string.birthday));
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(ChangeUserInfoActivity.DATEPICKER_TAG);
        // The month is zero-based, so (1990, 2, 5) is 5 March; the screen writes it as 1990-3-5,
        // without zero padding.
        picker.onDayOfMonthSelected(1990, 2, 5);
        // The date is only saved once the picker's own done button is clicked.
        click(picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done));
        waitForAnswer(screen);
        assertEquals("1990-3-5", valueOf(R.string.birthday));

        // Each of the three saves must reach the server, the pref and App's bean alike.
        JSONObject saved = serverUser();
        assertEquals("小药", saved.getString("nick_name"));
        assertEquals("2", saved.getString("gender"));
        assertEquals("1990-3-5", saved.getString("birthday"));
        assertEquals("小药", storedUser().getNick_name());
        assertEquals("2", storedUser().getGender());
        assertEquals("1990-3-5", App.getInstance().getUserBean().getBirthday());
    }

    @Test
    public void anAlbumPictureIsScaledUploadedAndShown() throws Exception {
        click(row(R.string.logo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
        // The album choice starts ACTION_GET_CONTENT for a result with request code 1; the same
        // intent is used to hand the result back.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1, pick.requestCode);

        // A new user's portrait may be null; String.valueOf turns null into "null", so the wait
        // condition below compares strings without throwing.
        String before = App.getInstance().getUserBean().getPortrait();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(albumPicture())));
        // Polls until App's portrait differs from before, which happens only once the upload has
        // been answered.
        Shop.waitFor(() -> !String.valueOf(before).equals(String.valueOf(App.getInstance().getUserBean().getPortrait())));

        String portrait = serverUser().getString("portrait");
        assertEquals(portrait, App.getInstance().getUserBean().getPortrait());
        assertEquals(portrait, storedUser().getPortrait());
        // The scaled copy in yaoxiaoer/logo/tmp.png is what gets uploaded: 800x600 scaled to 300
        // wide keeps 4:3, so it is 225 high.
        byte[] scaled = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "yaoxiaoer/logo/tmp.png").toPath());
        Bitmap sent = BitmapFactory.decodeByteArray(scaled, 0, scaled.length);
        assertEquals(300, sent.getWidth());
        assertEquals(225, sent.getHeight());
        // The portrait URL the server returns must serve exactly the bytes of that scaled file.
        try (InputStream in = new URL(portrait).openStream()) {
            assertArrayEquals(scaled, in.readAllBytes());
        }

        ImageView logo = (ImageView) row(R.string.logo).findViewById(R.id.imageView_logo);
        // The row's logo shows its image only later, so the test polls until its first pixel
        // matches the sent picture's.
        Shop.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) == sent.getPixel(0, 0));
        assertNotEquals(before, portrait);

        // the kept copy is shown at the next build; once it is gone, the build after that shows no recycled bitmap
        MaterialListView rows = screen.findViewById(R.id.material_listview);
        // The first rebuild shows the copy kept on disk; that copy is then deleted and the memory
        // cache cleared before the second rebuild.
        rows.getAdapter().notifyDataSetChanged();
        // The kept copy is named after the last path segment of the portrait URL; delete returning
        // true proves that the copy was there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yaoxiaoer/logo/" + portrait.substring(portrait.lastIndexOf('/') + 1)).delete());
        ImageLoader.getInstance().clearMemoryCache();
        rows.getAdapter().notifyDataSetChanged();
        // After the second rebuild, the image view may show nothing, but not a recycled bitmap.
        assertFalse(logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().isRecycled());
    }

    /** A picture from a provider that has no file path for it is uploaded all the same; its stream and cursor are closed. */
    @Test
    public void aPictureWithoutAFilePathIsUploadedToo() throws Exception {
        // A content URI served by the Album provider registered under album.test below.
        Uri uri = Uri.parse("content://album.test/images/1");
        Album album = new Album();
        ShadowContentResolver.registerProviderInternal("album.test", album);
        boolean[] streamClosed = {false};
        // openInputStream on the URI returns this stream; the close override records whether the
        // screen closed it.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new FileInputStream(albumPicture()) {
            @Override
            public void close() throws IOException {
                streamClosed[0] = true;
                super.close();
            }
        });
        String before = App.getInstance().getUserBean().getPortrait();
        pickFromAlbum(uri);
        Shop.waitFor(() -> !String.valueOf(before).equals(String.valueOf(App.getInstance().getUserBean().getPortrait())));

        assertEquals(serverUser().getString("portrait"), App.getInstance().getUserBean().getPortrait());
        assertTrue(streamClosed[0]);
        // The cursor the provider returned must be closed as well.
        assertTrue(album.names.isClosed());
        ImageView logo = (ImageView) row(R.string.logo).findViewById(R.id.imageView_logo);
        Shop.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF0000FF);
    }

    /** An upload that fails closes the progress dialog and says so; the portrait stays. */
    @Test
    public void aFailedUploadClosesTheProgressAndSaysSo() throws Exception {
        // the scaled picture cannot be written where the upload reads it
        File upload = new File(Environment.getExternalStorageDirectory(), "yaoxiaoer/logo/tmp.png");
        // Making tmp.png a directory means the scaled picture cannot be written at that path, so
        // the upload fails.
        assertTrue(upload.mkdirs());
        String before = App.getInstance().getUserBean().getPortrait();
        pickFromAlbum(Uri.fromFile(albumPicture()));
        Shop.waitFor(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // No SweetAlertDialog may still be showing after the failure.
        assertNull(Views.shown(SweetAlertDialog.class));
        assertEquals(before, App.getInstance().getUserBean().getPortrait());
        // The portrait is unchanged both in the app and on the server.
        assertEquals(before, serverUser().getString("portrait"));
        // Removes the directory, so a file can be written at that path again.
        upload.delete();
    }

    /** An 800x600 blue picture, as the album would hand it over. */
    private File albumPicture() throws IOException {
        // Written to the screen's cache dir, where the picture stands for an album file.
        File picture = new File(screen.getCacheDir(), "album.png");
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF0000FF); // kept exactly by the row's RGB_565 decoding
        try (FileOutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Taps the avatar row, chooses the album and hands the picture back to the screen. */
    private void pickFromAlbum(Uri picture) {
        click(row(R.string.logo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Toasts from opening the dialog are cleared, so a toast that is waited for can only come
        // from handling the result.
        ShadowToast.reset();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** A picture provider that, like many, gives the picture's name but no file path. */
    private static final class Album extends ContentProvider {
        /**
         * A one-column cursor of display names, kept as a field so the test can check afterwards
         * that it was closed.
         */
        final MatrixCursor names = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query adds one more row and returns the same cursor; the only column is the
            // display name, so there is no file path to read.
            names.addRow(new Object[]{"album.png"});
            return names;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
}
