/*
 * Makes solid-colour JPEGs with AWT in the app's cache folder and saves documents built from them.
 * save() adds one file item per page, runs the app's saver, and blocks on the main looper until
 * its callback fires.
 */
package testsupport;

import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.utils.SaveFileUtils;

import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Pictures as a camera would take them (real JPEGs) and documents stored as the scan flow stores them. */
public final class Documents {
    private Documents() {
    }

    /**
     * Writes name + ".jpg" into the cache folder, overwriting any earlier file of that name.
     */
    public static File picture(String name, int width, int height, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * For example, save("a", 1, 0, 2) writes a0.jpg and a1.jpg and adds two items; a page count of
     * 0 gives a model with no items.
     */
    public static GeneralTableModel save(String name, int type, int childType, int pages) throws IOException {
        GeneralTableModel model = new GeneralTableModel();
        model.setFileName(name);
        model.setFileType(type);
        model.setFileChildType(childType);
        for (int i = 0; i < pages; i++) {
            File picture = picture(name + i, 200, 300, Color.RED);
            // Both path arguments of each item point at the same picture.
            model.getFileItemTableModelList().add(new FileItemTableModel(null, picture.getPath(), picture.getPath(), null));
        }
        // A one-element array, because the callback lambda can only capture effectively final
        // variables.
        boolean[] done = {false};
        // The constructor starts the save itself; its result is ignored, and only completion is
        // recorded.
        new SaveFileUtils(RuntimeEnvironment.getApplication(), model, true, result -> done[0] = true);
        Looping.until(() -> done[0]);
        return model;
    }
}
