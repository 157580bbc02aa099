#!/usr/bin/env bash
# Build step run by the pom in generate-sources: unpacks the AARs that Maven resolved (their
# classes onto the class path, their res for aapt), makes R.java for the app and every library
# package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
base="$1"
target="${2:-$base/target}"
work="$target/aar"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
seen=" "
unpack() { # $1: list from dependency:build-classpath, $2: where the classes go
    local aar name dir
    for aar in $(tr ':' ' ' < "$1"); do
        case "$seen" in *" $aar "*) continue ;; esac
        seen="$seen$aar "
        name=$(basename "$aar" .aar)
        dir="$work/$name"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 reads none of these aapt2-only forms; same meaning rewritten.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
                's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<id name="([^"]*)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g; s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
            res_args+=(-S "$dir/res")
        fi
        if [ -f "$dir/AndroidManifest.xml" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}
unpack "$target/aar-runtime.txt" "$target/classes"
unpack "$target/aar-test.txt" "$target/test-classes"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
        -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
        -J "$gen" --extra-packages "$extra" -F "$target/app.ap_" > "$target/aapt.log" 2>&1; then
    cat "$target/aapt.log" >&2
    exit 1
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=download.video.downloader.free
PROPS
