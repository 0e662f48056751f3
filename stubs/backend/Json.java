// Stand-in for the app's PHP/MySQL backend (not the real one), written from what the app sends and
// parses (see /work/shared/SERVER-PROTOCOL.md). This file: the tiny JSON writer for the replies and
// the tiny parser for the two JSON-object POST parameters (Bid, ArrayDecisions).
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Minimal JSON: write arrays/objects of strings and numbers; parse one flat object. */
final class Json {

    private Json() {
    }

    /** [{...},{...}]: values are written as strings, except Numbers; null is written as "". */
    static String array(List<? extends Map<String, ?>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) sb.append(',');
            object(sb, rows.get(i));
        }
        return sb.append(']').toString();
    }

    static String object(Map<String, ?> row) {
        StringBuilder sb = new StringBuilder();
        object(sb, row);
        return sb.toString();
    }

    private static void object(StringBuilder sb, Map<String, ?> row) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<String, ?> e : row.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            string(sb, e.getKey());
            sb.append(':');
            Object v = e.getValue();
            if (v instanceof Number) sb.append(v);
            else string(sb, v == null ? "" : v.toString());
        }
        sb.append('}');
    }

    private static void string(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    /**
     * Parses a flat JSON object whose values are strings, numbers, true/false or null (as produced
     * by Android's JSONObject.toString(), which also escapes '/' as "\/"). Numbers and literals are
     * returned as their text, null as "". Nested objects/arrays are rejected.
     */
    static Map<String, String> parseFlatObject(String text) {
        Parser p = new Parser(text == null ? "" : text);
        Map<String, String> out = new LinkedHashMap<String, String>();
        p.expect('{');
        if (!p.consume('}')) {
            do {
                String key = p.string();
                p.expect(':');
                out.put(key, p.value());
            } while (p.consume(','));
            p.expect('}');
        }
        p.end();
        return out;
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        private void skipWs() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        boolean consume(char c) {
            skipWs();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!consume(c)) throw error("'" + c + "' expected");
        }

        void end() {
            skipWs();
            if (i != s.length()) throw error("trailing text");
        }

        String value() {
            skipWs();
            if (i < s.length() && s.charAt(i) == '"') return string();
            int start = i;
            while (i < s.length() && "-+.0123456789eEtruefalsn".indexOf(s.charAt(i)) >= 0) i++;
            String lit = s.substring(start, i);
            if (lit.isEmpty()) throw error("value expected");
            if (lit.equals("null")) return "";
            if (lit.equals("true") || lit.equals("false") || lit.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) return lit;
            throw error("bad literal " + lit);
        }

        String string() {
            skipWs();
            if (i >= s.length() || s.charAt(i) != '"') throw error("string expected");
            i++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (i >= s.length()) throw error("bad escape");
                char e = s.charAt(i++);
                switch (e) {
                    case '"': case '\\': case '/': sb.append(e); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw error("bad \\u escape");
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw error("bad \\u escape");
                        }
                        i += 4;
                        break;
                    default: throw error("bad escape \\" + e);
                }
            }
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }
    }
}
