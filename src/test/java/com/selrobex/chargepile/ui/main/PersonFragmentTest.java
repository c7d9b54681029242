/*
 * Tests the person tab reached through MainTestBase: which rows show and what each opens when
 * logged out or in, the avatar change through the photo dialog and the image picker up to the stub
 * server's file store, and logout. openProfile opens the main screen, taps the fourth tab and
 * keeps the fragment's view in page. tapOpens taps a row and reports the class of the next started
 * activity, or null, and tapInDialog taps a button in the latest dialog.
 */
package com.selrobex.chargepile.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.server.StubServer;
import com.selrobex.chargepile.ui.login.LoginActivity;
import com.selrobex.chargepile.ui.mycar.MyCarActivity;
import com.selrobex.chargepile.ui.other.AttenActivity;
import com.selrobex.chargepile.ui.persondata.PersonDataActivity;
import com.selrobex.chargepile.ui.register.RegisterActivity;
import com.selrobex.chargepile.ui.routeplan.RoutePlanActivity;
import com.selrobex.chargepile.ui.updatepwd.UpdatepwdActivity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;
import com.selrobex.chargepile.view.dialog.PhotoDialog;
import com.selrobex.chargepile.view.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonFragmentTest extends MainTestBase {
    private View page;

    private void openProfile() {
        open(false);
        waitFor(() -> true);
        activity.findViewById(R.id.mainbom_tab4).performClick();
        // Waits until the fragment is in the fragment manager before its view is read.
        waitFor(() -> fragment(PersonFragment.class) != null);
        page = fragment(PersonFragment.class).getView();
    }

    /** Taps the row and answers the screen it opened. */
    private String tapOpens(int id) {
        waitFor(() -> true);
        page.findViewById(id).performClick();
        // getNextStartedActivity consumes each started intent, so every tap is checked only
        // against what it started; null means the tap opened no screen, as a row showing a dialog
        // does.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void loggedOutEachAccountRowAsksToLogIn() {
        openProfile();
        assertEquals(View.VISIBLE, page.findViewById(R.id.person_nologinview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.person_logout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.person_pwd).getVisibility());
        // Logged out, each of these rows leads to login instead of its own screen, while register
        // and route planning need no login.
        for (int id : new int[]{R.id.person_data, R.id.person_car, R.id.person_atten, R.id.person_share, R.id.person_icon, R.id.person_logion}) {
            assertEquals(LoginActivity.class.getName(), tapOpens(id));
        }
        assertEquals(RegisterActivity.class.getName(), tapOpens(R.id.person_register));
        assertEquals(RoutePlanActivity.class.getName(), tapOpens(R.id.person_route));
    }

    @Test
    public void loggedInTheRowsOpenTheirScreensAndShare() {
        logIn("zhangsan");
        openProfile();
        assertEquals(View.VISIBLE, page.findViewById(R.id.person_loginview).getVisibility());
        // The user name is shown in the person_phone field.
        assertEquals("zhangsan", ((TextView) page.findViewById(R.id.person_phone)).getText().toString());
        assertEquals(PersonDataActivity.class.getName(), tapOpens(R.id.person_data));
        assertEquals(MyCarActivity.class.getName(), tapOpens(R.id.person_car));
        assertEquals(AttenActivity.class.getName(), tapOpens(R.id.person_atten));
        assertEquals(UpdatepwdActivity.class.getName(), tapOpens(R.id.person_pwd));
        tapOpens(R.id.person_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void aPickedPictureBecomesTheAvatarOnTheServer() throws Exception {
        logIn("zhangsan");
        openProfile();
        tapOpens(R.id.person_icon);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog);
        tapInDialog(R.id.photodialog_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera choice starts a screen for result with flag 11.
        assertEquals(11, camera.intent.getIntExtra("flag", 0));
        tapOpens(R.id.person_icon);
        tapInDialog(R.id.photodialog_album);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        // Request code 100 is the one the picker result below is delivered under.
        assertEquals(100, album.requestCode);

        // Copies a PNG from the stub server's files into the cache, so the picker result points at
        // a real file.
        File picture = new File(activity.getCacheDir(), "me.png");
        byte[] bytes = Files.readAllBytes(new File("stubs/server/files/pile_verified.png").toPath());
        Files.write(picture.toPath(), bytes);
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // receiveResult hands the item list back as the album screen would, which starts the
        // upload and the profile update.
        shadowOf(activity).receiveResult(album.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
        assertToast("修改成功");
        String portrait = SpUtil.getPortrait();
        // The portrait must be a URL under the server's files path, stored for the user, and serve
        // exactly the uploaded bytes.
        assertTrue(portrait, portrait.startsWith(server.baseUrl() + "files/"));
        assertEquals(portrait, server.store.findUser("zhangsan").get("portrait").getAsString());
        try (InputStream in = new URL(portrait).openStream()) {
            assertArrayEquals(bytes, StubServer.readAll(in));
        }
    }

    @Test
    public void logoutEndsTheTokenAndAsksToLogInAgain() {
        logIn("zhangsan");
        String token = SpUtil.getToken();
        openProfile();
        // Logout asks for confirmation first; only the OK button of the CustomeDialog ends the
        // session.
        tapOpens(R.id.person_logout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomeDialog);
        tapInDialog(R.id.customedialog_ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SpUtil.getToken());
        // The token's end on the server is waited for, because the local token is already cleared
        // when this check starts.
        waitFor(() -> server.store.userByToken(token) == null);
    }
}
