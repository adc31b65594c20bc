#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): the source tree to compile, the AARs unpacked,
# their res made readable by Debian's aapt (API 29), R and the resource package, thin library R classes,
# and Robolectric's test_config.properties.
# Usage: android-res.sh BASEDIR APP_PACKAGE "EXCLUDES (paths from BASEDIR, globs, space separated)"
set -euo pipefail
base=$1; pkg=$2; excludes=${3:-}; [ "$excludes" = null ] && excludes=
t=$base/target
fwres=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t"

# 1. src/main/java and stubs/ less the excluded files, as links in target/src-main and target/src-stubs.
link_tree() { # from to
  local -; set -f
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$base/$1" ] || return 0
  (cd "$base/$1" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | while read -r f; do
    for e in $excludes; do
      # shellcheck disable=SC2053
      [[ $1/$f == $e ]] && continue 2
    done
    mkdir -p "$2/$(dirname "$f")"
    ln -s "$base/$1/$f" "$2/$f"
  done
}
link_tree src/main/java "$t/src-main"
link_tree stubs "$t/src-stubs"

# 2. Unpack each AAR once (a hash in the dir name: artifact-version is not unique).
stamp=$(cat "$base/scripts/android-res.sh" "$base/scripts/api29-shim.pl" | md5sum | cut -c1-8)
unpack() { # aar -> dir
  local aar=$1 d
  d=$t/aars/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)
  if [ ! -f "$d/.stamp-$stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1: <id> tags, format= on android: attrs in styleables, forward @id references.
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
        s/<id name=/<item type="id" name=/g;
        s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};'
      perl "$base/scripts/api29-shim.pl" "$d/res" "$t/api29-attrs.txt"
    fi
    touch "$d/.stamp-$stamp"
  fi
  echo "$d"
}
if [ ! -s "$t/api29-attrs.txt" ]; then
  aapt dump resources "$fwres" | perl -ne 'print "$1\n" if /spec resource 0x0101\w+ android:attr\/(\w+)/' | sort -u > "$t/api29-attrs.txt"
fi
resdirs=()
for scope in main test; do
  [ -f "$t/aar-$scope.txt" ] || continue
  { tr ':' '\n' < "$t/aar-$scope.txt"; echo; } | while read -r aar; do [ -n "$aar" ] && unpack "$aar"; done > "$t/aar-dirs-$scope.txt"
done
# Test-only AARs are those of the test list that the main list lacks.
sort "$t/aar-dirs-main.txt" > "$t/aar-dirs-main.sorted"
while read -r d; do
  if grep -qxF "$d" "$t/aar-dirs-main.sorted"; then dest=$t/classes; else dest=$t/test-classes; fi
  mkdir -p "$dest"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    m=$dest/.unpacked-$(echo "$jar" | md5sum | cut -c1-8)
    [ -f "$m" ] || { unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class'; touch "$m"; }
  done
done < "$t/aar-dirs-test.txt"

# 3. aapt: the app's res first, then each AAR's res in Maven's order.
while read -r d; do [ -d "$d/res" ] && resdirs+=(-S "$d/res"); done < "$t/aar-dirs-main.txt"
gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" -I "$fwres" \
  -J "$gen" -F "$t/app.ap_" --output-text-symbols "$t"; then
  # A developer's error check may go on with the last R that aapt made.
  [ -n "${ANDROID_RES_LENIENT:-}" ] && [ -d "$t/r-last-good" ] || exit 1
  echo "android-res: aapt failed; using the last good R" >&2
  rm -rf "$gen"; cp -r "$t/r-last-good" "$gen"; exit 0
fi
rfile=$gen/${pkg//.//}/R.java
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$rfile"

# 4. Thin library R classes: each nested type extends the app's, so the ids are the app's.
types=$(perl -ne 'print "$1\n" if /public static class (\w+) \{/' "$rfile")
while read -r d; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  lp=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] || continue
  out=$gen/${lp//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $lp;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $pkg.R.$ty {}"; done
    echo "}"; } > "$out"
done < "$t/aar-dirs-test.txt"

rm -rf "$t/r-last-good"; cp -r "$gen" "$t/r-last-good"

# 5. Robolectric's view of the app.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=$pkg
EOT
