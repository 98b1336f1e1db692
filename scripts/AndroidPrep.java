import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Android build steps that Maven has no plugin for. Run with the JDK's source launcher
 * (java scripts/AndroidPrep.java ...), from exec-maven-plugin in generate-sources.
 *
 *  1. Unpacks every AAR listed in target/aar-main.txt / target/aar-test.txt (written by
 *     dependency:build-classpath) into target/aar/{main,test}/NAME/ (res/, R.txt,
 *     AndroidManifest.xml, assets/) and unzips its classes.jar and libs/*.jar straight into
 *     target/classes, the one folder that kotlinc, javac and Surefire all have on their class
 *     path (test-only AARs too: Surefire would run their *Test classes from target/test-classes).
 *  2. Makes the AARs' res/ digestible for aapt 1 (see Aapt1Compat), runs aapt (v1, linked
 *     against Debian's API 29 framework-res.apk) on src/main/res plus every main AAR's res/
 *     (app first, so it overrides; --auto-add-overlay), packaging target/resources.ap_ and
 *     writing the symbol table target/aapt/R.txt.
 *  3. Writes R.java from that table (see RClasses) for the app package (every symbol) and for
 *     each library package (the symbols its own R.txt names, with the app's final ids), into
 *     target/generated-sources/r.
 *  4. Writes com/android/tools/test_config.properties (as AGP does) for Robolectric, into
 *     target/generated-test-resources/robolectric (a test resource folder in the pom).
 *
 * Usage: AndroidPrep BASEDIR TARGETDIR FRAMEWORK_RES_APK ANDROID_ALL_JAR [AAPT]
 */
public class AndroidPrep {
    /** API level of Debian's framework-res.apk (android-framework-res 10.0.0) */
    static final int FRAMEWORK_API = 29;

    /** public android:attr names of the framework aapt links against */
    static Set<String> frameworkPublicAttrs(String aapt, String framework) throws IOException, InterruptedException {
        Process pr = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+): flags=0x40000000");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = br.readLine()) != null; ) { Matcher m = p.matcher(l); if (m.find()) out.add(m.group(1)); }
        }
        pr.waitFor();
        if (out.isEmpty()) throw new IOException("no attrs read from " + framework);
        return out;
    }

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path androidAll = Paths.get(args[3]);
        String aapt = args.length > 4 ? args[4] : "aapt";
        long t0 = System.currentTimeMillis();
        linkIncludedSources(base, target.resolve("included-src"));

        // a changed AAR list (deps regenerated) would leave stale library classes behind in
        // target/classes: start that folder afresh (kotlinc and javac rebuild it in this same run)
        String lists = readOrEmpty(target.resolve("aar-main.txt")) + "\n" + readOrEmpty(target.resolve("aar-test.txt"));
        Path last = target.resolve("aar/.lists");
        if (Files.exists(last) && !Files.readString(last).equals(lists)) {
            System.out.println("[android-prep] AAR list changed: emptying target/classes");
            deleteTree(target.resolve("classes"));
        }
        List<Path> mainDirs = unpack(readList(target.resolve("aar-main.txt")),
                target.resolve("aar/main"), target.resolve("classes"));
        // test-only AARs (androidx.test, compose ui-test) go to target/classes too: in
        // target/test-classes Surefire would take their *Test classes for tests to run
        unpack(readList(target.resolve("aar-test.txt")),
                target.resolve("aar/test"), target.resolve("classes"));
        Files.createDirectories(last.getParent());
        Files.writeString(last, lists);
        long t1 = System.currentTimeMillis();

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPkg = manifestPackage(manifest);
        Path work = target.resolve("aapt");
        deleteTree(work);
        Files.createDirectories(work.resolve("java"));
        Set<String> publicFrameworkAttrs = frameworkPublicAttrs(aapt, framework);
        Map<String, Set<String>> droppedStyleableAttrs = Aapt1Compat.fix(mainDirs, publicFrameworkAttrs, FRAMEWORK_API);
        Path apk = target.resolve("resources.ap_");

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-F", apk.toString(),
                "-J", work.resolve("java").toString(), "--output-text-symbols", work.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        Map<String, Path> libPkgs = new TreeMap<>();   // package -> its R.txt
        for (Path d : mainDirs) {
            Path res = d.resolve("res");
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            cmd.add("-S"); cmd.add(res.toString());
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(appPkg)) libPkgs.put(pkg, d.resolve("R.txt"));
        }
        run(cmd);
        long t2 = System.currentTimeMillis();

        RClasses r = RClasses.parse(work.resolve("R.txt"));
        r.addFrameworkAttrs(droppedStyleableAttrs, androidAll);
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        r.write(gen, appPkg, null);
        // the app was several Gradle modules: a full R for each module package the code imports
        for (String extra : System.getProperty("android.extraRPackages", "").split("[,\\s]+"))
            if (!extra.isEmpty() && !extra.equals(appPkg)) { libPkgs.remove(extra); r.write(gen, extra, null); }
        int missing = 0;
        for (Map.Entry<String, Path> e : libPkgs.entrySet())
            missing += r.write(gen, e.getKey(), Files.exists(e.getValue()) ? RClasses.names(e.getValue()) : null);
        Files.write(work.resolve("missing-symbols.txt"), RClasses.MISSING);
        long t3 = System.currentTimeMillis();

        Path cfgDir = target.resolve("generated-test-resources/robolectric/com/android/tools");
        Files.createDirectories(cfgDir);
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_merged_resources", base.resolve("src/main/res").toString());
        p.setProperty("android_merged_assets", assets.toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfgDir.resolve("test_config.properties"))) {
            p.store(w, "written by scripts/AndroidPrep.java");
        }
        System.out.printf("[android-prep] AARs unpacked in %d ms; aapt %d ms; R classes %d ms: %s + %d library packages"
                + " (%d library symbols missing from the table, given 0: target/aapt/missing-symbols.txt); framework attrs put back into styleables: %s%n",
                t1 - t0, t2 - t1, t3 - t2, appPkg, libPkgs.size(), missing, droppedStyleableAttrs);
    }

    /**
     * The sources that join the build: every file under src/main/java but those named in
     * build-excluded.txt (one path a line, relative to src/main/java), linked into DEST.
     */
    static void linkIncludedSources(Path base, Path dest) throws IOException {
        Path src = base.resolve("src/main/java");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excluded.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
        deleteTree(dest);
        int n = 0;
        try (var files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.createSymbolicLink(to, f);
                n++;
            }
        }
        System.out.printf("[android-prep] %d source files in the build, %d excluded (build-excluded.txt)%n", n, excluded.size());
    }

    static String readOrEmpty(Path f) throws IOException {
        return Files.exists(f) ? Files.readString(f) : "";
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator)))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    /** unpack each AAR into outRoot/NAME and its classes.jar + libs/*.jar into classesDir.
     *  Done afresh on every run (about 1 s for 100 AARs): res/ is then rewritten by Aapt1Compat. */
    static List<Path> unpack(List<Path> aars, Path outRoot, Path classesDir) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = outRoot.resolve(name);
            dirs.add(dir);
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(new ZipInputStream(z), classesDir);     // nested jar, streamed
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt")
                            || n.equals("AndroidManifest.xml")) {
                        Path o = safe(dir, n);
                        Files.createDirectories(o.getParent());
                        Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return dirs;
    }

    static void extractJar(ZipInputStream jar, Path dest) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            Path o = safe(dest, n);
            Files.createDirectories(o.getParent());
            Files.copy(new FilterInputStream(jar) { @Override public void close() {} }, o,
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static Path safe(Path root, String entry) throws IOException {
        Path p = root.resolve(entry).normalize();
        if (!p.startsWith(root)) throw new IOException("bad zip entry " + entry);
        return p;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (var s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes());
        int rc = pr.waitFor();
        if (!out.isBlank()) System.out.print(out);
        if (rc != 0) {
            System.err.println("[android-prep] failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    /**
     * AARs are built for aapt2 against a recent framework; Debian's aapt is aapt 1 with the API 29
     * framework. Rewrites the unpacked res/ folders (our own copies) so that aapt 1 accepts them:
     *  - folders qualified -v30 and up are deleted (they use attrs/colors the API 29 framework lacks;
     *    at run time the unversioned resources serve instead);
     *  - &lt;id name=".."/&gt; becomes &lt;item type="id" name=".."/&gt; (aapt 1 knows only the latter);
     *  - &lt;macro&gt; (aapt2 only) is dropped and every @macro/NAME reference is replaced by its value;
     *  - format="..." is dropped from &lt;attr name="android:.."/&gt; in a styleable (aapt 1: "already defined");
     *  - &lt;attr name="android:X"/&gt; in a styleable, X not public in API 29 (e.g. lStar), is removed and
     *    reported, so that RClasses can put X back into the styleable array with its real id;
     *  - &lt;dimen name="x"&gt;30%&lt;/dimen&gt; becomes &lt;item name="x" type="dimen"&gt;30%&lt;/item&gt; (aapt 1: "Fraction types not allowed");
     *  - "@id/x" in layouts and other non-values files becomes "@+id/x" (aapt 1 rejects forward references).
     */
    static class Aapt1Compat {
        static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
        static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
        static final Pattern ATTR_NAME = Pattern.compile("\\bname=\"android:([^\"]+)\"");
        static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
        static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        static final Pattern ID_REF = Pattern.compile("\"@id/");
        static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

        static Map<String, Set<String>> fix(List<Path> aarDirs, Set<String> publicAttrs, int api) throws IOException {
            Map<String, Set<String>> dropped = new TreeMap<>();
            List<Path> xmls = new ArrayList<>();
            for (Path d : aarDirs) {
                Path res = d.resolve("res");
                if (!Files.isDirectory(res)) continue;
                List<Path> sub;
                try (var s = Files.list(res)) { sub = s.toList(); }
                for (Path f : sub) {
                    Matcher m = VERSION_QUALIFIER.matcher(f.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > api) { deleteTree(f); continue; }
                    try (var s = Files.walk(f)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
                }
            }
            Map<String, String> macros = new HashMap<>();
            Map<Path, String> text = new HashMap<>();
            for (Path x : xmls) {
                String s = Files.readString(x);
                String o = s;
                if (x.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = MACRO.matcher(s);
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    s = MACRO.matcher(s).replaceAll("");
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                    s = STYLEABLE.matcher(s).replaceAll(sm -> {
                        String styleable = sm.group(2);
                        StringBuilder body = new StringBuilder();
                        Matcher am = ATTR_TAG.matcher(sm.group(3));
                        while (am.find()) {
                            String tag = am.group();
                            Matcher an = ATTR_NAME.matcher(tag);
                            String rep = tag;
                            if (an.find()) {
                                if (!publicAttrs.contains(an.group(1))) {
                                    dropped.computeIfAbsent(styleable, k -> new TreeSet<>()).add(an.group(1));
                                    rep = "";
                                } else {
                                    rep = FORMAT.matcher(tag).replaceAll("");
                                }
                            }
                            am.appendReplacement(body, Matcher.quoteReplacement(rep));
                        }
                        am.appendTail(body);
                        return Matcher.quoteReplacement(sm.group(1) + body + sm.group(4));
                    });
                } else {
                    s = ID_REF.matcher(s).replaceAll("\"@+id/");
                }
                text.put(x, s);
                if (!s.equals(o)) Files.writeString(x, s);
            }
            if (!macros.isEmpty()) {
                for (Map.Entry<Path, String> e : text.entrySet()) {
                    String s = e.getValue();
                    if (!s.contains("@macro/")) continue;
                    for (int i = 0; i < 10 && s.contains("@macro/"); i++)
                        s = MACRO_REF.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(
                                macros.getOrDefault(mr.group(1), mr.group(0))));
                    Files.writeString(e.getKey(), s);
                }
            }
            return dropped;
        }
    }

    /**
     * R classes from aapt's R.txt (--output-text-symbols), the way AGP builds them for an app:
     * the app package gets every symbol; each library package gets the symbols its own R.txt
     * names, with the app's final ids.
     */
    static class RClasses {
        static final List<String> MISSING = new ArrayList<>();
        /** type -> name -> value ("0x7f01..." or "{ 0x.., 0x.. }" for int[] styleable) */
        final Map<String, Map<String, String>> sym = new TreeMap<>();

        static RClasses parse(Path rtxt) throws IOException {
            RClasses r = new RClasses();
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                String type = p[0].equals("int[]") ? "styleable[]" : p[1];
                r.sym.computeIfAbsent(type, k -> new TreeMap<>()).put(p[2], p[3].trim());
            }
            return r;
        }

        /** (type, name) pairs named by a library's R.txt */
        static Set<String> names(Path rtxt) throws IOException {
            Set<String> out = new HashSet<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 3) continue;
                out.add((p[0].equals("int[]") ? "styleable[]" : p[1]) + "/" + p[2]);
            }
            return out;
        }

        /** put framework attrs that aapt 1 could not see back into their styleables, re-indexed */
        void addFrameworkAttrs(Map<String, Set<String>> dropped, Path androidAll) throws Exception {
            if (dropped.isEmpty()) return;
            try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
                Class<?> attr = Class.forName("android.R$attr", false, cl);
                Map<String, String> arrays = sym.get("styleable[]"), idx = sym.get("styleable");
                for (Map.Entry<String, Set<String>> e : dropped.entrySet()) {
                    String st = e.getKey();
                    String arr = arrays.get(st);
                    if (arr == null) continue;
                    List<String> ids = new ArrayList<>();
                    for (String x : arr.replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) ids.add(x);
                    Map<String, String> fieldToId = new HashMap<>();
                    for (Map.Entry<String, String> f : idx.entrySet())
                        if (f.getKey().startsWith(st + "_") && arrays.get(st) != null) {
                            int i = Integer.parseInt(f.getValue());
                            if (i < ids.size() && fieldToId.values().stream().noneMatch(ids.get(i)::equals)
                                    && isIndexOf(f.getKey(), st, arrays)) fieldToId.put(f.getKey(), ids.get(i));
                        }
                    for (String a : e.getValue()) {
                        int id = attr.getField(a).getInt(null);
                        fieldToId.put(st + "_android_" + a, String.format("0x%08x", id));
                    }
                    List<Map.Entry<String, String>> sorted = new ArrayList<>(fieldToId.entrySet());
                    sorted.sort(Comparator.comparingLong(x -> Long.decode(x.getValue())));
                    List<String> newIds = new ArrayList<>();
                    for (int i = 0; i < sorted.size(); i++) {
                        newIds.add(sorted.get(i).getValue());
                        idx.put(sorted.get(i).getKey(), Integer.toString(i));
                    }
                    arrays.put(st, "{ " + String.join(", ", newIds) + " }");
                }
            }
        }

        /** field F_x belongs to styleable F, not to a longer styleable named F_something */
        static boolean isIndexOf(String field, String st, Map<String, String> arrays) {
            for (String other : arrays.keySet())
                if (other.length() > st.length() && other.startsWith(st + "_") && field.startsWith(other + "_")) return false;
            return true;
        }

        /** writes PKG/R.java; returns how many wanted symbols were missing (written as 0 / empty) */
        int write(Path gen, String pkg, Set<String> only) throws IOException {
            Set<String> types = new TreeSet<>(sym.keySet());
            if (sym.containsKey("styleable[]")) types.add("styleable");
            Map<String, List<String>> wantedMissing = new TreeMap<>();
            if (only != null) for (String w : only) {
                String t = w.substring(0, w.indexOf('/')), n = w.substring(w.indexOf('/') + 1);
                if (!sym.containsKey(t) || !sym.get(t).containsKey(n)) {
                    wantedMissing.computeIfAbsent(t.equals("styleable[]") ? "styleable" : t, k -> new ArrayList<>()).add(
                            (t.equals("styleable[]") ? "[]" : "") + n);
                    types.add(t.equals("styleable[]") ? "styleable" : t);
                }
            }
            StringBuilder sb = new StringBuilder("/* generated by scripts/AndroidPrep.java from aapt's R.txt */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            int missing = 0;
            for (String t : types) {
                if (t.equals("styleable[]")) continue;
                sb.append("    public static final class ").append(t).append(" {\n        private ").append(t).append("() {}\n");
                if (t.equals("styleable")) {
                    for (Map.Entry<String, String> e : sym.getOrDefault("styleable[]", Map.of()).entrySet())
                        if (only == null || only.contains("styleable[]/" + e.getKey()))
                            sb.append("        public static final int[] ").append(e.getKey()).append(" = ")
                              .append(e.getValue()).append(";\n");
                }
                for (Map.Entry<String, String> e : sym.getOrDefault(t, Map.of()).entrySet())
                    if (only == null || only.contains(t + "/" + e.getKey()))
                        sb.append("        public static final int ").append(e.getKey()).append(" = ")
                          .append(e.getValue()).append(";\n");
                for (String n : wantedMissing.getOrDefault(t, List.of())) {
                    missing++;
                    MISSING.add(pkg + ".R." + t + "." + n);
                    if (n.startsWith("[]")) sb.append("        public static final int[] ").append(n.substring(2)).append(" = {};\n");
                    else sb.append("        public static final int ").append(n).append(" = 0;\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
            return missing;
        }
    }
}
