#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project folder.

Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes into target/classes,
the test-only androidx.test monitor into target/test-classes), then runs Debian's aapt over the
app's and the libraries' resources: it writes target/resources.ap_ for Robolectric and the R classes
into target/generated-sources/r. The ids named by the checked-in androidx/core/R.java and
androidx/cardview/R.java are pinned with a generated public.xml, so they match the built table.
"""
import glob, os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CHECKED_IN = ["src/main/java/androidx/core/R.java", "src/main/java/androidx/cardview/R.java"]
T = "target"


def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(T + "/aar/*.aar")):
        out = T + "/aar-x/" + os.path.basename(aar)[:-4]
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        classes = T + ("/test-classes" if os.path.basename(aar).startswith("monitor-") else "/classes")
        for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n.endswith(".class")])
        if os.path.isdir(out + "/res") and os.listdir(out + "/res"):
            res_dirs.append(out + "/res")
            manifest = open(out + "/AndroidManifest.xml").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if package not in ("androidx.core", "androidx.cardview"):
                packages.append(package)
    return res_dirs, packages


def aapt(res_dirs, packages, r_dir, apk):
    os.makedirs(r_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-J", r_dir, "-F", apk, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)


def r_fields(path):
    """(type, name) -> id of every int field outside styleable in an R.java."""
    fields, kind = {}, None
    for line in open(path):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static final int (\w+) *= *(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            fields[(kind, m.group(1))] = int(m.group(2), 0)
    return fields


def public_xml(res_dirs, first_pass_r):
    styles = {}
    for d in res_dirs:
        for f in glob.glob(d + "/values*/*.xml"):
            for name in re.findall(r'<style name="([^"]+)"', open(f, encoding="utf-8").read()):
                styles[name.replace(".", "_")] = name
    pinned = {}
    for path in CHECKED_IN:
        pinned.update(r_fields(path))
    used_types = {kind: name for (kind, name) in r_fields(first_pass_r)}
    taken = {value >> 16 & 0xff for value in pinned.values()}
    lines, ids = [], []
    for (kind, name), value in sorted(pinned.items()):
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, styles.get(name, name) if kind == "style" else name, value))
        if kind == "id":
            ids.append('<item type="id" name="%s"/>' % name)
    free = (t for t in range(2, 0x100) if t not in taken)
    for kind, name in sorted(used_types.items()):
        if kind not in {k for (k, _) in pinned}:
            lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (kind, name, next(free)))
    os.makedirs(T + "/public-res/values", exist_ok=True)
    with open(T + "/public-res/values/public.xml", "w") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(lines), "\n".join(ids)))


def main():
    res_dirs, packages = unpack_aars()
    res_dirs = ["src/main/res"] + res_dirs
    first = T + "/aapt-first"
    aapt(res_dirs, [], first, first + "/resources.ap_")
    public_xml(res_dirs, first + "/com/lanlevio/video/downloader/freevideodownloader/R.java")
    shutil.rmtree(T + "/generated-sources/r", ignore_errors=True)
    aapt([T + "/public-res"] + res_dirs, packages, T + "/generated-sources/r", T + "/resources.ap_")
    os.makedirs(T + "/assets", exist_ok=True)


if __name__ == "__main__":
    main()
