package od;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kd.COSName;
import kd.COSStream;
import sd.PDImageXObject;

/**
 * A PDF document being built page by page; save writes it to a file.
 */
public class PDDocument implements Closeable {

    public final List<PDPage> pages = new ArrayList<>();

    /** Adds a page at the end. */
    public void addPage(PDPage page) {
        pages.add(page);
    }

    /** Writes the document to file. */
    public void save(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(toBytes());
        }
    }

    private byte[] toBytes() throws IOException {
        // Object numbers: 1 catalog, 2 page tree, then per page: the page, its content, its images.
        List<byte[]> objects = new ArrayList<>();
        objects.add(null);
        objects.add(null);
        StringBuilder kids = new StringBuilder();
        for (PDPage page : pages) {
            int pageNumber = objects.size() + 1;
            int contentNumber = pageNumber + 1;
            int firstImage = contentNumber + 1;
            kids.append(pageNumber).append(" 0 R ");
            StringBuilder resources = new StringBuilder();
            for (int i = 0; i < page.images.size(); i++) {
                resources.append("/Im").append(i).append(' ').append(firstImage + i).append(" 0 R ");
            }
            String pageDict = String.format(Locale.ROOT,
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.4f %.4f] /Resources << /XObject << %s>> >> /Contents %d 0 R >>",
                    page.getMediaBox().getWidth(), page.getMediaBox().getHeight(), resources, contentNumber);
            objects.add(ascii(pageDict));
            objects.add(stream("", page.content.toByteArray()));
            for (PDImageXObject image : page.images) {
                COSStream data = image.stream.cosStream;
                String dict = String.format(Locale.ROOT,
                        "/Type /XObject /Subtype /Image /Width %d /Height %d /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ",
                        data.getInt(COSName.WIDTH, null, 0), data.getInt(COSName.HEIGHT, null, 0));
                objects.add(stream(dict, data.data));
            }
        }
        objects.set(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.set(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            out.write(ascii((i + 1) + " 0 obj\n"));
            out.write(objects.get(i));
            out.write(ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder();
        table.append("xref\n0 ").append(objects.size() + 1).append('\n');
        table.append("0000000000 65535 f \n");
        for (long offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n");
        table.append("startxref\n").append(xref).append("\n%%EOF\n");
        out.write(ascii(table.toString()));
        return out.toByteArray();
    }

    private static byte[] stream(String dictEntries, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("<< " + dictEntries + "/Length " + data.length + " >>\nstream\n"));
        out.write(data);
        out.write(ascii("\nendstream"));
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public void close() {
        pages.clear();
    }
}
