// Injected into the privacy policy page (WebViewActivity, extra_js_script): adds, once, a section
// telling the user that the app keeps its Bluetooth link and location running in the background
// while a ride is recorded.
(function () {
    if (document.getElementById('background-running-notice')) {
        return;
    }
    var notice = document.createElement('section');
    notice.id = 'background-running-notice';
    var title = document.createElement('h3');
    title.textContent = 'Running in the background';
    var text = document.createElement('p');
    text.textContent = 'While a ride is recorded or a device is connected, the app keeps its '
        + 'Bluetooth connection and location updates running in the background, so that the ride '
        + 'data and the track stay complete when the screen is off. Stop the ride or disconnect '
        + 'the device to end it.';
    notice.appendChild(title);
    notice.appendChild(text);
    (document.body || document.documentElement).appendChild(notice);
})();
