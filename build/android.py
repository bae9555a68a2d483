#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
unpacks the AARs that dependency:copy-dependencies left in target/aar, makes R with Debian's aapt,
makes the ViewBinding classes that the sources import from the layouts (as AGP's viewBinding does)
and tells Robolectric where the manifest and the resource apk are."""
import glob, os, re, subprocess, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST, RES, ASSETS = 'src/main/AndroidManifest.xml', 'src/main/res', 'src/main/assets'
SOURCES = ['src/main/java', 'stubs']
GEN = 'target/generated-sources/android'


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def unpack_aars():
    """Unzips each AAR; its classes go to target/classes, or target/test-classes when only tests use it."""
    main = {os.path.basename(p) for p in glob.glob('target/aar/main/*.aar')}
    res_dirs, packages = [], []
    for aar in sorted(glob.glob('target/aar/test/*.aar')):
        name = os.path.basename(aar)
        into = 'target/aar/x/' + name[:-4]
        with zipfile.ZipFile(aar) as z:
            z.extractall(into)
        classes = 'target/classes' if name in main else 'target/test-classes'
        for jar in glob.glob(into + '/classes.jar') + glob.glob(into + '/libs/*.jar'):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
        if name not in main:
            continue
        packages.append(package_of(into + '/AndroidManifest.xml'))
        if os.path.isdir(into + '/res'):
            res_dirs.append(into + '/res')
            for values in glob.glob(into + '/res/values*/*.xml'):
                text = open(values, encoding='utf-8').read()
                fixed = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', text)  # aapt2's form
                if fixed != text:
                    open(values, 'w', encoding='utf-8').write(fixed)
    return res_dirs, packages


def sources():
    for root in SOURCES:
        yield from glob.glob(root + '/**/*.kt', recursive=True)


def app_packages(bindings):
    """The app's packages that use R: those of its bindings and of the files that name R."""
    packages = {pkg for pkg, _ in bindings}
    for path in sources():
        text = open(path, encoding='utf-8').read()
        if re.search(r'\bR\.\w+\.', text):
            packages.add(re.search(r'^package ([\w.]+)', text, re.M).group(1))
    return packages


def imported_bindings():
    found = set()
    for path in sources():
        found.update(re.findall(r'^import ([\w.]+)\.databinding\.(\w+)Binding$', open(path, encoding='utf-8').read(), re.M))
    return found


def camel(name, first_upper):
    parts = [p for p in name.split('_') if p]
    words = [p[0].upper() + p[1:] for p in parts]
    if not first_upper:
        words[0] = parts[0]
    return ''.join(words)


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    return ('android.webkit.' if tag == 'WebView' else 'android.widget.') + tag


def write_binding(pkg, layout):
    """One ViewBinding class: a field per id, root typed as the layout's root view."""
    name = os.path.basename(layout)[:-4]
    cls = camel(name, True) + 'Binding'
    xml = open(layout, encoding='utf-8').read()
    root = view_class(re.search(r'<([\w.]+)[\s>]', re.sub(r'<\?.*?\?>|<!--.*?-->', '', xml, flags=re.S)).group(1))
    views = [(view_class(tag), vid) for tag, vid in
             re.findall(r'<([\w.]+)\s[^>]*?android:id="@\+id/(\w+)"', xml, re.S)]
    fields = ''.join(f'    public final {t} {camel(v, False)};\n' for t, v in views)
    finds = ''.join(f',\n                ({t}) rootView.findViewById({pkg}.R.id.{v})' for t, v in views)
    assigns = ''.join(f'        this.{camel(v, False)} = {camel(v, False)};\n' for _, v in views)
    params = ''.join(f', {t} {camel(v, False)}' for t, v in views)
    out = f'''// Made by build/android.py from res/layout/{name}.xml
package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class {cls} implements androidx.viewbinding.ViewBinding {{
    private final {root} rootView;
{fields}
    private {cls}({root} rootView{params}) {{
        this.rootView = rootView;
{assigns}    }}

    @Override
    public {root} getRoot() {{
        return rootView;
    }}

    public static {cls} inflate(LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}

    public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
        View root = inflater.inflate({pkg}.R.layout.{name}, parent, false);
        if (attachToParent) {{
            parent.addView(root);
        }}
        return bind(root);
    }}

    public static {cls} bind(View rootView) {{
        return new {cls}(({root}) rootView{finds});
    }}
}}
'''
    path = f'{GEN}/{pkg.replace(".", "/")}/databinding/{cls}.java'
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(out)


def main():
    res_dirs, aar_packages = unpack_aars()
    bindings = imported_bindings()
    app = package_of(MANIFEST)
    os.makedirs(GEN, exist_ok=True)
    extra = sorted((set(aar_packages) | app_packages(bindings)) - {app})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-A', ASSETS, '-I', FRAMEWORK,
           '-S', RES] + [a for d in res_dirs for a in ('-S', d)] + \
          ['-J', GEN, '--extra-packages', ':'.join(extra), '-F', 'target/resources.ap_']
    subprocess.run(cmd, check=True)
    layouts = {camel(os.path.basename(p)[:-4], True): p for p in glob.glob(RES + '/layout/*.xml')}
    for pkg, name in sorted(bindings):
        write_binding(pkg, layouts[name])
    os.makedirs('target/test-classes/com/android/tools', exist_ok=True)
    with open('target/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(MANIFEST)}\n'
                f'android_resource_apk={os.path.abspath("target/resources.ap_")}\n'
                f'android_custom_package={app}\n')


if __name__ == '__main__':
    main()
