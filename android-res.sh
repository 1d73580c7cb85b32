#!/usr/bin/env bash
# Build step (generate-sources), run by Maven: unpacks the AARs that Maven copied to target/aars
# (their classes go to target/classes), makes R.java and the resources apk with Debian's aapt, and
# tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")"
out="$PWD/target"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [[ " ${packages[*]} " == *" $package "* ]] || packages+=("$package")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework_res" -J "$out/generated-sources/r" -F "$out/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The project holds its own com.fentetro.app.Manifest; aapt's copy would be a duplicate class.
rm -f "$out/generated-sources/r/com/fentetro/app/Manifest.java"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$out/app.ap_" "$PWD/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
