// Stand-in for jsoup's entry point as the code names it (short name c.b.b.b.g.a.z71): b(url) gives a
// connection whose a() fetches the page with org.jsoup.
package c.b.b.b.g.a;

import f.a.h.f_2;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class z71 {
    private final Connection connection;

    private z71(Connection connection) {
        this.connection = connection;
    }

    public static z71 b(String url) {
        return new z71(Jsoup.connect(url));
    }

    /** Fetches and parses the page. */
    public f_2 a() throws IOException {
        return new f_2(connection.get());
    }
}
