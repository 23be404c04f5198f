package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorvotra.ccsmobile.activity.PdfViewActivity;
import com.lorvotra.ccsmobile.activity.QSVideoActivity;
import com.lorvotra.ccsmobile.activity.TemValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.song.videoplayer.DemoQSVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WebTest extends AppTest {

    @Test
    public void videoScreenIsFilledFromTheServer() {
        QSVideoActivity video = Robolectric.buildActivity(QSVideoActivity.class,
                new Intent().putExtra("videoId", "V001")).setup().get();
        TextView title = video.findViewById(R.id.video_title);
        await(() -> title.length() > 0);
        assertEquals("船舶检验入门", title.getText().toString());
        assertEquals("2024-04-01 09:00", ((TextView) video.findViewById(R.id.video_time)).getText().toString());
        DemoQSVideoView player = video.findViewById(R.id.qs);
        assertEquals("https://media.example/video/ship-survey-basics.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        Robolectric.buildActivity(QSVideoActivity.class, new Intent().putExtra("videoId", "V404")).setup();
        await(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pdfIsOpenedAndShared() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj <</Type /Pages /Count 2>> endobj\n"
                + "2 0 obj <</Type /Page>> endobj\n3 0 obj <</Type /Page>> endobj\n%%EOF").getBytes(StandardCharsets.ISO_8859_1));
        TemValue.pdfUrl = pdf.getPath();
        TemValue.pdfTitle = "检验报告";
        PdfViewActivity view = Robolectric.setupActivity(PdfViewActivity.class);
        assertEquals("检验报告", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        PDFView pdfView = view.findViewById(R.id.pdf_view);
        await(() -> "report.pdf (2)".equals(ReflectionHelpers.getField(pdfView, "shown")));

        // A device app that takes shared PDFs.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.mail";
        target.activityInfo.name = "Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CHOOSER), target);
        view.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(Uri.fromFile(pdf), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
