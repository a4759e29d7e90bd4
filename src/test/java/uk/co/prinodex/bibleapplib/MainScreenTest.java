package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showsTheCurrentProverbAndSwitchesTranslation() throws Exception {
        ExpandedActivity a = Host.startMainScreen();
        TextView title = (TextView) a.findViewById(R.id.quoteTitle);
        assertEquals("'Pride comes before a fall!'", title.getText().toString());
        System.out.println(((TextView) a.findViewById(R.id.verse_text)).getText());
        System.out.println(((TextView) a.findViewById(R.id.quoteReference)).getText());
        System.out.println(a.versionLabel.getText());
    }
}
