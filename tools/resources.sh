#!/usr/bin/env bash
# Resource step of the build: unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes.jar into target/classes, and runs aapt over the app's and the AARs' res/
# to make R.java (app, each AAR package, com.karumi.dexter) and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        (cd "$T/classes" && unzip -q -o "../aar-x/$name/classes.jar" -x 'META-INF/*')
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
pkgs+=(com.karumi.dexter)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=app.video.download.hdplayer
EOT
# A throwaway TLS identity for the stand-in server's port 443, and a trust store holding its
# certificate, for the hosts that stubs/server/hosts maps to this machine.
if [ ! -f "$T/standin-truststore.jks" ]; then
    san=$(awk '!/^#/ {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/server/hosts)
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
        -ext "SAN=$san" -keystore "$T/standin-keystore.jks" -storetype JKS -storepass changeit -keypass changeit -noprompt
    keytool -exportcert -alias standin -keystore "$T/standin-keystore.jks" -storepass changeit -file "$T/standin.cer"
    keytool -importcert -alias standin -file "$T/standin.cer" -keystore "$T/standin-truststore.jks" \
        -storetype JKS -storepass changeit -noprompt
fi
