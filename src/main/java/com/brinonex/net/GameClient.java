/*
 * Builds and runs a single-threaded Netty TCP client for a game gateway. configure copies host,
 * port, token and key from a NetGatewayInfo into a fresh GameClientConfig and links that config
 * back to this client. initBootstrap then builds the pipeline and connects. Inbound frames pass
 * through the length-field splitter, DecodeHandler, ResponseHandler and DispatchHandler, and
 * EncodeHandler sits first in the pipeline. When a connect succeeds for the current channel,
 * connectListener sends a ConfirmMesgRequest with the token, while disconnect frees the channel
 * and event loop and clears the bootstrap, so connect does nothing until configure runs again.
 */
package com.brinonex.net;

import com.brinonex.net.handler.DispatchHandler;
import com.brinonex.net.handler.codec.DecodeHandler;
import com.brinonex.net.handler.codec.EncodeHandler;
import com.brinonex.net.handler.codec.ResponseHandler;
import com.brinonex.net.message.request.ConfirmMesgRequest;
import com.brinonex.net.service.DispatchGameMessageService;
import com.brinonex.net.service.GameMessageService;

import app.config5.GameClientConfig;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

public class GameClient {
    /** 配置类 */
    public GameClientConfig config;

    /** 消息处理服务 */
    public GameMessageService messageService;

    /**
     * 消息直接分发处理
     */
    public DispatchGameMessageService dispatchService;

    /**
     * netty客户端 线程组
     */
    public EventLoopGroup eventLoopGroup;

    /**
     * netty 客户端管道
     */
    public Channel channel;

    /**
     * netty 客户端连接器
     */
    public Bootstrap bootstrap;

    /** 是否正在关闭 */
    public boolean closing;

    /** 网络连接监听器 */
    public ConnectionListener connectionListener;

    // 未设置 io.netty.machineId 时为 Netty 指定默认值
    static {
        // Catching Throwable keeps a SecurityException or any other failure to read or set system
        // properties from stopping the class from loading.
        try {
            final String id = System.getProperty("io.netty.machineId");
            // Only an absent or empty value is replaced, so an id given on the command line is
            // kept.
            if (id == null || id.isEmpty()) {
                System.setProperty("io.netty.machineId", "0:0:0:0:0:1");
            }
        }
        catch (final Throwable ignored) {}
    }

    /**
     * <p>
     * 初始化 Netty 连接需要的所有资源
     * </p>
     */
    private void initBootstrap() {
        // 用于连接的 Reactor，只使用一个线程
        eventLoopGroup = new NioEventLoopGroup(1);
        bootstrap = new Bootstrap();

        /** 用户连接服务端的 Channel */
        this.bootstrap.channel(NioSocketChannel.class).group(eventLoopGroup);

        /** 设置 Channel 参数 */
        // 禁用 Nagle 算法
        bootstrap.option(ChannelOption.TCP_NODELAY, Boolean.TRUE);
        // 启用 Keep-Alive 心跳保活机制
        bootstrap.option(ChannelOption.SO_KEEPALIVE, Boolean.TRUE);
        // 最大超时时间为20ms
        bootstrap.option(ChannelOption.SO_TIMEOUT, 20);

        /** 设置 ChannelHandler */
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            public void initChannel(SocketChannel channel) throws Exception {
                // initChannel runs for each new connection and reads config, messageService and
                // dispatchService at that moment. The frame decoder below allows at most 4194304
                // bytes per frame, reads a 4-byte length at offset 0 and adjusts it by -4 because
                // the length counts its own 4 bytes. It strips nothing, so DecodeHandler reads the
                // length again, and a length value of 35 yields a 35-byte frame.
                channel.pipeline()
                        .addLast("EncodeHandler", new EncodeHandler(config))
/** 解决粘包和拆包的问题 */
                        .addLast(new LengthFieldBasedFrameDecoder(4194304, 0, 4, -4, 0))
                        .addLast("DecodeHandler", new DecodeHandler())
                        .addLast("responseHandler", new ResponseHandler(messageService))
                        .addLast(new DispatchHandler(dispatchService, config));
            }
        });

        // Connecting here means configure both builds the client and starts the connection in one
        // call.
        connect();
    }

    /**
     * 设置连接监听器
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void connect() {
        try {
            // Returns silently when configure has not run or when disconnect has cleared the
            // bootstrap.
            if (bootstrap == null || config == null) {
                return;
            }

            // The connect is asynchronous, and the channel is stored before the attempt completes
            // so connectListener can tell whether a result belongs to the current channel.
            ChannelFuture future = bootstrap.connect(new InetSocketAddress(config.getHost(), config.getPort()));
            channel = future.channel();
            future.addListener(connectListener);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // True only while a channel exists and is active, so it is false while connecting and
        // after disconnect.
        return channel != null && channel.isActive();
    }

    public void disconnect() {
        // The closing flag makes a nested call made during the close return at once.
        if (closing) {
            return;
        }

        closing = true;
        // 将属性保存为临时变量用于释放
        Channel oldChannel = channel;
        EventLoopGroup oldGroup = eventLoopGroup;

        // 清空属性变量
        channel = null;
        // The fields are cleared before anything is closed, so connectListener and isConnected
        // stop treating the old channel as current, and a null bootstrap makes connect a no-op.
        bootstrap = null;
        eventLoopGroup = null;

        try {
            // 关闭Channel连接
            if (oldChannel != null) {
                oldChannel.close();
            }

            // 优雅的关闭EventLoopGroup
            if (oldGroup != null && !oldGroup.isShutdown()) {
                // Quiet period 0 with a 5-second timeout: shutdown starts without waiting for idle
                // time but may take up to 5 s.
                oldGroup.shutdownGracefully(0, 5, TimeUnit.SECONDS);
            }
        }
        finally {
            // The finally resets the flag even if close or shutdown throws, so later disconnects
            // still run.
            closing = false;
        }
    }

    public ConnectionListener getConnectionListener() {
        return this.connectionListener;
    }

    public void configure(NetGatewayInfo netGatewayInfo) {
        // An existing event loop means an earlier configure ran, and it is torn down before the
        // config is replaced.
        if (this.eventLoopGroup != null) {
            this.disconnect();
        }

        // 相应配置
        this.config = new GameClientConfig();
        // With null info the client keeps an empty config and no bootstrap, so it stays
        // disconnected.
        if (netGatewayInfo == null) {
            return;
        }

        this.config.setHost(netGatewayInfo.ip);
        this.config.setPort(netGatewayInfo.port);
        this.config.setToken(netGatewayInfo.token);
        this.config.setRsaPrivateKey(netGatewayInfo.rsaPrivateKey);

        // 消息服务
        this.messageService = GameMessageService.getInstance();
        this.dispatchService = DispatchGameMessageService.getInstance();

        // This back-reference lets pipeline handlers, which hold only the config, reach this
        // client's ConnectionListener.
        this.config.setNetClient(this);

        // 初始化bootstrap并发起连接
        this.initBootstrap();
    }

    public ChannelFutureListener connectListener = new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture future) throws Exception {
            Channel channel = future.channel();

            // The identity check drops results from an older channel that completes after a newer
            // connect or after disconnect nulled the field.
            if (future.isSuccess() && channel != null && channel == GameClient.this.channel) {
                if (channel.isActive()) {
                    // 发送确认身份请求
                    ConfirmMesgRequest confirmMesgRequest = new ConfirmMesgRequest();
                    confirmMesgRequest.getBodyObj().setToken(config.getToken());
                    // The token is taken from the config that configure filled from the gateway
                    // info.
                    channel.writeAndFlush(confirmMesgRequest);
                    // 重新设置一次序列号
                    setSequence(sequence);
                }
            }
        }
    };

    /**
     * 序列号
     */
    public int sequence = -1;

    /**
     * Stores the sequence, which stays -1 until set; connectListener calls this with the current
     * value after each confirm request.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
        this.isConnected();
    }
}
