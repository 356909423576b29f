import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin as a JDK single-file program (java AarTool.java ...).
 *
 *   unpack <aarFilesDir> <explodedDir> <classesDir>
 *       explode every *.aar into explodedDir/<name>/ and put the classes of its classes.jar
 *       and libs/*.jar into classesDir (Maven puts no AAR on a class path).
 *   aapt <explodedDir> <manifest> <appRes> <assets> <frameworkRes> <rDir> <resApk>
 *       one aapt run over the app's res/ and every AAR's res/: R.java for the app package and for
 *       every AAR package (--extra-packages), plus the resource apk Robolectric reads.
 *       aapt's Manifest.java is dropped (the app has its own hand-written Manifest class).
 */
public class AarTool {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "aapt" -> aapt(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]), Path.of(a[6]), Path.of(a[7]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    static void unpack(Path aarFiles, Path exploded, Path classes) throws IOException {
        if (!Files.isDirectory(aarFiles)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = exploded.resolve(name);
            unzip(Files.newInputStream(aar), dir, n -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path jar : jars) unzip(Files.newInputStream(jar), classes, n -> !n.startsWith("META-INF/"));
        }
        System.out.println("[AarTool] unpacked " + aars.size() + " AARs from " + aarFiles + " into " + classes);
    }

    static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    static void aapt(Path exploded, Path manifest, Path appRes, Path assets, Path frameworkRes, Path rDir, Path resApk)
            throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-S", appRes.toString()));
        Set<String> pkgs = new LinkedHashSet<>();
        List<Path> libs;
        try (Stream<Path> s = Files.list(exploded)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
            Matcher m = PKG.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (m.find()) pkgs.add(m.group(1));
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        Files.createDirectories(rDir);
        Files.createDirectories(resApk.getParent());
        cmd.addAll(List.of("-J", rDir.toString(), "-F", resApk.toString()));
        System.out.println("[AarTool] " + String.join(" ", cmd));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path p : s.filter(p -> p.getFileName().toString().equals("Manifest.java")).collect(Collectors.toList()))
                Files.delete(p);
        }
    }
}
