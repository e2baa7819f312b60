// Stand-in for the app's radio server: a small socket.io 4 server that keeps the connected users,
// their channels and flags, and relays talk between users of the same channel.
//
// Start: node server.js [--key=value ...]   (each key also reads an environment variable, e.g. PORT)
// Settings (default):
//   port (1002)              listen port
//   host (127.0.0.1)         listen address
//   talk (30)                seconds a user may talk at once             server-info[0]
//   wait (3)                 seconds to wait between talks               server-info[1]
//   channels (100)           channel count                               server-info[2]
//   ad-interval (10)         ad interval                                 server-info[3]
//   attempts (100)           client reconnection attempts                server-info[4]
//   delay (300)              client reconnection delay, ms               server-info[5]
//   max-delay (5000)         client reconnection maximum delay, ms       server-info[6]
//   video (320,240)          video width,height                          server-info[7,8]
//   min-version (0)          app version codes below it are told to power off   server-info[9]
//   rate (11025)             sample rate                                 server-info[13]
//   free-limit (90)          channels 1..free-limit are public, the rest private  server-info[14]
//   default-channel (1)      channel for users that send channel 0       server-info[15]
//   move-to ("")             server url the app should move to           server-info[16]
//   full-offer (true)        a full channel offers the upgrade           server-info[17]
//   capacity (50)            users per channel before it is full
//   auth-user, auth-pass     ("") when set, `authentication` must match them
//   banner, warning          ("") text sent as banner-message / warning-message after app-info; without
//                            a banner text, the banner names the channel joined and how many users it holds
//   popup                    ("") title|text|button|page url|go url, sent as popup-page after app-info
//   ad-icon                  ("") image file|type|url, sent as ad-icon-info after app-info
//   ignore                   ("") events (comma-separated) the server leaves unanswered, e.g. userlist-request
'use strict';
const fs = require('fs');
const http = require('http');
const { Server } = require('socket.io');

const args = {};
for (const a of process.argv.slice(2)) {
    const m = /^--([^=]+)=(.*)$/.exec(a);
    if (m) args[m[1]] = m[2];
}
function setting(key, def) {
    const env = process.env[key.toUpperCase().replace(/-/g, '_')];
    return args[key] !== undefined ? args[key] : env !== undefined ? env : def;
}
const int = (key, def) => parseInt(setting(key, def), 10);
const cfg = {
    port: int('port', 1002), host: setting('host', '127.0.0.1'), talk: int('talk', 30), wait: int('wait', 3), channels: int('channels', 100),
    adInterval: int('ad-interval', 10), attempts: int('attempts', 100), delay: int('delay', 300),
    maxDelay: int('max-delay', 5000), video: String(setting('video', '320,240')).split(',').map(v => parseInt(v, 10)),
    minVersion: int('min-version', 0), rate: int('rate', 11025), freeLimit: int('free-limit', 90),
    defaultChannel: int('default-channel', 1), moveTo: setting('move-to', ''),
    fullOffer: setting('full-offer', 'true') === 'true', capacity: int('capacity', 50),
    authUser: setting('auth-user', ''), authPass: setting('auth-pass', ''),
    banner: setting('banner', ''), warning: setting('warning', ''), popup: setting('popup', ''), adIcon: setting('ad-icon', ''),
    ignore: String(setting('ignore', '')).split(',')
};

const users = new Map();      // socket id -> user
const reports = [];           // {reporter, channel, name, id, reason}
const reserved = new Map();   // private channel -> time it was handed out

const io = new Server({ maxHttpBufferSize: 4e6 });
const log = (...a) => console.log(new Date().toISOString(), ...a);

function inChannel(ch) {
    return [...users.values()].filter(u => u.channel === ch);
}
// Users hear each other on the same channel, and in the private mode only with the same key code.
function sameRoom(a, b) {
    return a !== b && a.channel > 0 && a.channel === b.channel && a.private === b.private && (!a.private || a.key === b.key);
}
function byDevice(id) {
    return [...users.values()].find(u => u.deviceId === id);
}
function sendCount(ch) {
    if (!ch) return;
    const members = inChannel(ch);
    const count = members.length >= cfg.capacity ? -members.length : members.length;
    for (const u of members) u.socket.emit('online-users', count);
}
function join(user, ch, priv, key) {
    const old = user.channel;
    user.private = !!priv;
    user.key = key || '';
    if (!(ch >= 1 && ch <= cfg.channels)) ch = cfg.defaultChannel;
    const full = ch !== old && inChannel(ch).length >= cfg.capacity;
    user.channel = full ? 0 : ch;
    if (!full) reserved.delete(ch);
    user.socket.emit('con', !full);
    log('con', user.name, user.deviceId, 'channel', ch, full ? 'full' : 'joined');
    if (old !== user.channel) sendCount(old);
    sendCount(user.channel);
}

io.on('connection', socket => {
    const user = { socket, name: '', deviceId: '', channel: 0, private: false, key: '', lock: false, dollar: false,
        authenticated: false, invited: new Set(), accepted: new Set() };
    users.set(socket.id, user);
    log('connect', socket.id);
    socket.use(([event], next) => cfg.ignore.includes(event) ? log('ignored', event) : next());

    socket.on('authentication', cred => {
        cred = cred || {};
        if (cfg.authUser && (cred.user !== cfg.authUser || cred.pass !== cfg.authPass)) {
            log('authentication refused', socket.id);
            return;
        }
        user.authenticated = true;
        socket.emit('authenticated');
    });

    socket.on('app-info', (...a) => {
        if (!user.authenticated) return;
        // channel, 4, versionCode, subscribed, deviceId, phoneId, name, lock, sdk, app, installer, mode,
        // 2, private, keyCode, model, signature, package, 100, phoneType, clientInfo, language, rooted
        Object.assign(user, { versionCode: a[2], dollar: !!a[3], deviceId: String(a[4]), name: String(a[6]),
            lock: !!a[7], sdk: a[8], mode: a[11], model: a[15], language: a[21], rooted: !!a[22] });
        const ch = a[0] >= 1 && a[0] <= cfg.channels ? a[0] : cfg.defaultChannel;
        socket.emit('server-info', cfg.talk, cfg.wait, cfg.channels, cfg.adInterval, cfg.attempts, cfg.delay, cfg.maxDelay,
            cfg.video[0], cfg.video[1], user.versionCode < cfg.minVersion, cfg.capacity, users.size, ch,
            cfg.rate, cfg.freeLimit, cfg.defaultChannel, cfg.moveTo, cfg.fullOffer);
        if (cfg.banner) socket.emit('banner-message', 1, 20, 0xffff00, cfg.banner);
        if (cfg.warning) socket.emit('warning-message', 1, 20, 0xff0000, cfg.warning);
        if (cfg.popup) {
            const p = cfg.popup.split('|');
            socket.emit('popup-page', p[0] || '', p[1] || '', p[2] || 'OK', p[3] || '', p[4] || '', 'true', 'false');
        }
        if (cfg.adIcon) {
            const p = cfg.adIcon.split('|');
            try {
                socket.emit('ad-icon-info', fs.readFileSync(p[0]), p[1] || '', p[2] || '');
            } catch (e) {
                log('ad-icon', e.message);
            }
        }
        if (cfg.moveTo) return;
        join(user, ch, a[13], a[14]);
        if (!cfg.banner) {
            const n = inChannel(user.channel).length;
            socket.emit('banner-message', 1, 20, 0xffff00, user.channel
                ? `Channel ${user.channel} holds ${n} user${n === 1 ? '' : 's'}` : `Channel ${ch} is full`);
        }
    });

    // channel, deviceId, private, keyCode, flag
    socket.on('con', (ch, deviceId, priv, key, flag) => {
        if (!user.authenticated) return;
        user.flag = !!flag;
        join(user, ch, priv, key);
    });

    // name, userId, audio, deviceId, lock, dollar, mode, private, keyCode, model, ack
    socket.on('ptt', (...a) => {
        const ack = typeof a[a.length - 1] === 'function' ? a.pop() : null;
        const audio = a[2];
        if (!user.channel || !Buffer.isBuffer(audio)) return ack && ack(0);
        user.lock = a[4] === 'true';
        user.dollar = a[5] === 'true';
        let heard = 0;
        for (const u of users.values()) {
            if (!sameRoom(user, u)) continue;
            // talker name, userId, audio, play, talker device id, lock, dollar, model
            u.socket.emit('ptt', String(a[0] || user.name), String(a[1]), audio, audio.length > 0,
                user.deviceId, String(user.lock), String(user.dollar), String(a[9] || ''));
            heard++;
        }
        if (ack) ack(heard);
    });

    socket.on('ptt-release', (...a) => {
        for (const u of users.values()) if (sameRoom(user, u)) u.socket.emit('ptt-release', user.deviceId);
    });

    socket.on('ptt-video', (...a) => {
        const ack = typeof a[a.length - 1] === 'function' ? a.pop() : null;
        const frame = a.find(v => Buffer.isBuffer(v));
        let seen = 0;
        if (frame) {
            for (const u of users.values()) {
                if (!sameRoom(user, u)) continue;
                u.socket.emit('ptt-video', user.name, user.deviceId, frame);
                seen++;
            }
        }
        if (ack) ack(seen);
    });

    // channel, name, deviceId
    socket.on('userlist-request', () => {
        const others = [...users.values()].filter(u => sameRoom(user, u));
        socket.emit('online-users-list-all', user.channel, others.map(u => u.name), others.map(u => u.deviceId),
            others.length, others.map(u => u.lock), others.map(u => u.dollar));
    });

    // channel, name, deviceId, text, ids
    socket.on('users-message', (ch, name, deviceId, text, ids) => {
        for (const id of ids || []) {
            const u = byDevice(id);
            if (u) u.socket.emit('message-receive', user.channel || ch, user.name, user.deviceId, String(text));
        }
    });

    // channel, name, deviceId, ids
    socket.on('invite-users', (ch, name, deviceId, ids) => {
        user.invited = new Set(ids || []);
        user.accepted = new Set();
        for (const id of user.invited) {
            const u = byDevice(id);
            if (u) u.socket.emit('invitation-receive', user.channel || ch, user.name, user.deviceId);
        }
    });

    // inviter name, inviter device id, name, deviceId, accepted
    socket.on('client-invitation-reply', (inviterName, inviterId, name, deviceId, accepted) => {
        const inviter = byDevice(inviterId);
        if (!inviter || !inviter.invited.has(user.deviceId)) return;
        if (accepted) inviter.accepted.add(user.deviceId);
        inviter.socket.emit('receive-invitation-result', user.deviceId, user.name, !!accepted);
    });

    // name, deviceId, invited ids, private
    socket.on('private-channel-request', (name, deviceId, ids) => {
        const members = (ids || []).filter(id => user.accepted.has(id)).map(byDevice).filter(Boolean);
        user.invited = new Set();
        user.accepted = new Set();
        let ch = 0;
        let result = 0;
        if (members.length) {
            const now = Date.now();
            for (let c = cfg.freeLimit + 1; c <= cfg.channels && !ch; c++) {
                if (!inChannel(c).length && !(now - (reserved.get(c) || 0) < 60000)) ch = c;
            }
            result = ch ? 1 : 2;
            if (ch) reserved.set(ch, now);
        }
        const text = result === 1 ? 'Channel ' + ch + ': ' + [user, ...members].map(u => u.name).join(', ')
            : result === 2 ? 'No free channel' : 'Nobody accepted';
        log('private-channel', user.name, result, ch);
        for (const u of [user, ...members]) u.socket.emit('join-to-private-channel', 'Private channel', text, ch, result);
    });

    // channel, reported name, reported device id, reason
    socket.on('users-report', (ch, name, id, reason) => {
        const r = { reporter: user.deviceId, channel: ch, name: String(name), id: String(id), reason: String(reason) };
        reports.push(r);
        log('report', JSON.stringify(r));
    });

    socket.on('disconnect', () => {
        users.delete(socket.id);
        log('disconnect', user.name, user.deviceId);
        sendCount(user.channel);
    });
});

const httpServer = http.createServer();
io.attach(httpServer);
httpServer.listen(cfg.port, cfg.host, () => log('radio server stand-in on', cfg.host + ':' + cfg.port));
