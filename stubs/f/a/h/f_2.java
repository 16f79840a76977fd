// Stand-in for jsoup's Document (short name f.a.h.f_2), handing on to org.jsoup: f(class) gives the
// elements of that class (e() removes them), i() the html.
package f.a.h;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class f_2 {
    private final Document document;

    public f_2(Document document) {
        this.document = document;
    }

    public Matches f(String className) {
        return new Matches(document.getElementsByClass(className));
    }

    public String i() {
        return document.html();
    }

    /** Elements of a class. */
    public static class Matches {
        private final Elements elements;

        Matches(Elements elements) {
            this.elements = elements;
        }

        /** Removes them from the document. */
        public void e() {
            elements.remove();
        }
    }
}
