/*
 * Parses a domain list answer with Gson into Domain. It checks that getUrlWithKey returns the url
 * list for each key and an empty list for a key the answer lacks.
 */
package com.mh.tv.main.mvp.ui.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.Test;

public class DomainTest {

    @Test
    public void domainListAnswerGivesTheUrlsOfEachKind() {
        Domain domain = new Gson().fromJson(
                "{\"API_URL\":[\"http://127.0.0.1:8080\"],\"RES_URL\":[\"http://127.0.0.1:8081\"]}",
                Domain.class);
        assertEquals(Arrays.asList("http://127.0.0.1:8080"), domain.getUrlWithKey("API_URL"));
        assertEquals(Arrays.asList("http://127.0.0.1:8081"), domain.getUrlWithKey("RES_URL"));
        assertTrue(domain.getUrlWithKey("API_HTTPS_URL").isEmpty());
    }
}
