package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * Stands in for the service's gateway (the long connection of com.brinonex.net.GameClient): a Netty
 * server on this machine speaking the client's framing. A frame is size (whole frame), seq,
 * message id, send time, version, compress flag, error code (29 bytes), then a JSON body. The
 * client confirms itself with a token ({@link #issue} hands out token, address and an RSA private
 * key, as the service's gateway lookup does); the answer carries a session key encrypted with the
 * matching public key, and every later body is AES-encrypted with its last 16 characters. The
 * server answers heartbeats, pushes messages ({@link #push}) and puts a user offline
 * ({@link #kick}).
 */
public final class GatewayServer {
    static final int HEADER_LENGTH = 4 + 4 + 4 + 8 + 4 + 1 + 4;
    static final int ID_CONFIRM = 1;
    static final int ID_HEARTBEAT = 2;
    static final int ID_PUSH = 3;
    static final int ID_OFFLINE = 10001;
    /** Error code of a confirmation with an unknown token. */
    public static final int ERROR_BAD_TOKEN = 401;

    private final EventLoopGroup group;
    private final Channel server;
    private final SecureRandom random = new SecureRandom();
    /** token → the user and key pair it was issued with */
    private final Map<String, Issued> issued = new ConcurrentHashMap<>();
    /** uid → its confirmed connection */
    private final Map<String, Session> online = new ConcurrentHashMap<>();

    private static final class Issued {
        final String uid;
        final PublicKey publicKey;

        Issued(String uid, PublicKey publicKey) {
            this.uid = uid;
            this.publicKey = publicKey;
        }
    }

    private static final class Session {
        final String uid;
        final Channel channel;
        final String aesKey;
        int seq;

        Session(String uid, Channel channel, String aesKey) {
            this.uid = uid;
            this.channel = channel;
            this.aesKey = aesKey;
        }
    }

    /** The gateway info the service hands out: where to connect, token, Base64 PKCS#8 RSA key. */
    public static final class Info {
        public final String ip;
        public final int port;
        public final String token;
        public final String rsaPrivateKey;

        Info(String ip, int port, String token, String rsaPrivateKey) {
            this.ip = ip;
            this.port = port;
            this.token = token;
            this.rsaPrivateKey = rsaPrivateKey;
        }

        /** As the REST answer's data: {ip, port, token, rsaPrivateKey}. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("ip", ip);
            o.addProperty("port", port);
            o.addProperty("token", token);
            o.addProperty("rsaPrivateKey", rsaPrivateKey);
            return o;
        }
    }

    private GatewayServer(EventLoopGroup group, Channel server) {
        this.group = group;
        this.server = server;
    }

    /** Starts a gateway on 127.0.0.1; port 0 takes any free one. */
    public static GatewayServer start(int port) throws InterruptedException {
        EventLoopGroup group = new NioEventLoopGroup(1);
        GatewayServer[] self = new GatewayServer[1];
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new LengthFieldBasedFrameDecoder(4194304, 0, 4, -4, 0))
                                .addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
                                        self[0].onFrame(ctx.channel(), frame);
                                    }

                                    @Override
                                    public void channelInactive(ChannelHandlerContext ctx) {
                                        self[0].online.values().removeIf(s -> s.channel == ctx.channel());
                                    }
                                });
                    }
                });
        Channel server = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        self[0] = new GatewayServer(group, server);
        return self[0];
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        server.close();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Hands out a token and a fresh RSA key pair for uid: the private half goes to the client. */
    public Info issue(String uid) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        KeyPair pair = generator.generateKeyPair();
        String token = UUID.randomUUID().toString().replace("-", "");
        issued.put(token, new Issued(uid, pair.getPublic()));
        return new Info("127.0.0.1", port(), token,
                Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
    }

    /** Whether uid has a confirmed connection. */
    public boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    /** Pushes a message to uid's connection; false when uid is not online. */
    public boolean push(String uid, int msgType, String content) throws Exception {
        Session s = online.get(uid);
        if (s == null) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("msgType", msgType);
        body.addProperty("content", content);
        body.addProperty("serverTime", System.currentTimeMillis());
        send(s, ID_PUSH, 0, body);
        return true;
    }

    /** Puts uid offline (logged in elsewhere...): tells the client why, then closes. */
    public boolean kick(String uid, String reason) throws Exception {
        Session s = online.remove(uid);
        if (s == null) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("offlineDesc", reason);
        body.addProperty("serverTime", System.currentTimeMillis());
        send(s, ID_OFFLINE, 0, body).addListener(ChannelFutureListener.CLOSE);
        return true;
    }

    private void onFrame(Channel channel, ByteBuf b) throws Exception {
        b.readInt(); // size
        int seq = b.readInt();
        int messageId = b.readInt();
        b.readLong(); // client send time
        b.readInt(); // version
        byte compressed = b.readByte();
        b.readInt(); // error code
        byte[] body = new byte[b.readableBytes()];
        b.readBytes(body);
        Session session = null;
        for (Session s : online.values()) {
            if (s.channel == channel) {
                session = s;
            }
        }
        if (messageId == ID_CONFIRM) {
            confirm(channel, body);
            return;
        }
        if (session == null) {
            // Nothing but the confirmation is served before the client has confirmed itself.
            channel.close();
            return;
        }
        if (body.length > 0) {
            body = aes(Cipher.DECRYPT_MODE, session.aesKey, body);
        }
        if (compressed == 1) {
            // The client compresses bodies over 2 KB; none of the messages it sends here is that big.
            return;
        }
        if (messageId == ID_HEARTBEAT) {
            JsonObject reply = new JsonObject();
            reply.addProperty("serverTime", System.currentTimeMillis());
            send(session, ID_HEARTBEAT, 0, reply);
        }
    }

    private void confirm(Channel channel, byte[] body) throws Exception {
        String token = null;
        if (body.length > 0) {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            token = o.has("token") && !o.get("token").isJsonNull() ? o.get("token").getAsString() : null;
        }
        Issued who = token == null ? null : issued.get(token);
        if (who == null) {
            writeFrame(channel, 0, ID_CONFIRM, ERROR_BAD_TOKEN, null).addListener(ChannelFutureListener.CLOSE);
            return;
        }
        StringBuilder key = new StringBuilder();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 32; i++) {
            key.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, who.publicKey);
        String secret = Base64.getEncoder().encodeToString(rsa.doFinal(key.toString().getBytes(StandardCharsets.UTF_8)));
        Session previous = online.put(who.uid, new Session(who.uid, channel, key.substring(key.length() - 16)));
        if (previous != null && previous.channel != channel) {
            previous.channel.close();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("secretKey", secret);
        // The confirmation itself is never encrypted.
        writeFrame(channel, 0, ID_CONFIRM, 0, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private ChannelFuture send(Session s, int messageId, int errorCode, JsonObject body) throws Exception {
        byte[] bytes = aes(Cipher.ENCRYPT_MODE, s.aesKey, body.toString().getBytes(StandardCharsets.UTF_8));
        return writeFrame(s.channel, ++s.seq, messageId, errorCode, bytes);
    }

    private static ChannelFuture writeFrame(Channel channel, int seq, int messageId, int errorCode, byte[] body) {
        ByteBuf out = channel.alloc().buffer();
        out.writeInt(HEADER_LENGTH + (body == null ? 0 : body.length));
        out.writeInt(seq);
        out.writeInt(messageId);
        out.writeLong(System.currentTimeMillis());
        out.writeInt(1);
        out.writeByte(0);
        out.writeInt(errorCode);
        if (body != null) {
            out.writeBytes(body);
        }
        return channel.writeAndFlush(out);
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}
